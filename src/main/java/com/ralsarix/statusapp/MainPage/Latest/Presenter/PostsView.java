/*
 * Receives one page of posts, or notice that a request failed.
 */
package com.ralsarix.statusapp.MainPage.Latest.Presenter;

import com.ralsarix.statusapp.Utility.Pojos.Posts.PojoPostsResult;

import java.util.List;

public interface PostsView {
    void showPosts(List<PojoPostsResult> result);

    void showErrorMessage();
}
