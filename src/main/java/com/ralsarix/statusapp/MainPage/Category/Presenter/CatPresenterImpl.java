/*
 * Fetches the categories in the background through RestClient and hands the result list to the
 * CatView given at construction. Any failure is reported through that view's showErrorMessage
 * instead.
 */
package com.ralsarix.statusapp.MainPage.Category.Presenter;

import com.ralsarix.statusapp.Utility.Network.RestClient;
import com.ralsarix.statusapp.Utility.Pojos.Category.PojoGetCategories;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CatPresenterImpl implements CatPresenter {

    private CatView catView;

    public CatPresenterImpl(CatView catView) {
        this.catView = catView;
    }

    @Override
    public void getCategories() {
        RestClient.getRestClient().apiGetCategories().enqueue(new Callback<PojoGetCategories>() {
            @Override
            public void onResponse(Call<PojoGetCategories> call, Response<PojoGetCategories> response) {
                // A reply with a status outside the 2xx range counts as an error, not as an empty
                // list.
                if (response.isSuccessful()) {
                    PojoGetCategories pojoGetCategories = response.body();
                    // The body's result list is passed to the view as it is.
                    catView.setCat(pojoGetCategories.result);
                } else {
                    catView.showErrorMessage();
                }
            }

            @Override
            public void onFailure(Call<PojoGetCategories> call, Throwable t) {
                // Called when no usable reply arrives, for example on a network failure.
                catView.showErrorMessage();
            }
        });
    }
}
