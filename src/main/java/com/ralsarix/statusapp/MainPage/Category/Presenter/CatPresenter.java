/*
 * Contract for fetching the category list for a CatView.
 */
package com.ralsarix.statusapp.MainPage.Category.Presenter;

public interface CatPresenter {
    void getCategories();
}
