/*
 * Starts post requests, either paged by category and cursor or by a search term.
 */
package com.ralsarix.statusapp.MainPage.Latest.Presenter;

import android.support.annotation.Nullable;

public interface PostPresenter {
    void showPosts(String type, @Nullable String publishedAt, @Nullable String categoryId);

    void showPostForSearch(String search);
}
