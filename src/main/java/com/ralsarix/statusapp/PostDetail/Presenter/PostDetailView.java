/*
 * Callbacks through which the presenter delivers a post list or reports a failure.
 */
package com.ralsarix.statusapp.PostDetail.Presenter;

import com.ralsarix.statusapp.Utility.Pojos.Posts.PojoPostsResult;

import java.util.List;

public interface PostDetailView {
    void showPosts(List<PojoPostsResult> posts);

    void showErrorMessage();
}
