/*
 * Contract the post detail screen uses to request related posts.
 */
package com.ralsarix.statusapp.PostDetail.Presenter;

public interface PostDetailPresenter {
    public void getRelatedPosts(String catId);
}
