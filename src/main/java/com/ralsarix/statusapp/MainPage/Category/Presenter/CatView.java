/*
 * Receives the fetched category list, or notice that fetching it failed.
 */
package com.ralsarix.statusapp.MainPage.Category.Presenter;

import com.ralsarix.statusapp.Utility.Pojos.Category.PojoCategoriesResult;

import java.util.List;

public interface CatView {
    void setCat(List<PojoCategoriesResult> cat);

    void showErrorMessage();
}
