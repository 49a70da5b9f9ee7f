/*
 * Turns each post request into a query map for RestClient.apiGetPosts and sends it in the
 * background. Each reply's result list goes to the PostsView given at construction, and any
 * failure goes to its showErrorMessage. Both methods pass results through the same PostsView
 * methods, so the view cannot tell a search reply from a paged one.
 */
package com.ralsarix.statusapp.MainPage.Latest.Presenter;

import android.support.annotation.Nullable;

import com.ralsarix.statusapp.Utility.Network.RestClient;
import com.ralsarix.statusapp.Utility.Pojos.Posts.PojoGetPostsList;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostsPresenterImpl implements PostPresenter {


    private static final String TAG = "PostsPresenterImpl";
    private PostsView postsView;

    public PostsPresenterImpl(PostsView postsView) {
        this.postsView = postsView;
    }

    @Override
    public void showPosts(String type, @Nullable String publishedAt, @Nullable String categoryId) {
        HashMap<String, String> params = new HashMap<>();
        // The type is lowercased before it is sent.
        params.put("type", type.toLowerCase());
        // A null category id or cursor leaves its key out of the query entirely, so a first page
        // carries no publishedAt.
        if (categoryId != null) {
            params.put("categoryId", categoryId);
        }
        if (publishedAt != null) {
            params.put("publishedAt", publishedAt);
        }
        RestClient.getRestClient().apiGetPosts(params).enqueue(new Callback<PojoGetPostsList>() {
            @Override
            public void onResponse(Call<PojoGetPostsList> call, Response<PojoGetPostsList> response) {
                if (response.isSuccessful()) {
                    PojoGetPostsList pojoGetPostsList = response.body();
                    // The result list goes to the view as it is, and the view treats it as one
                    // page.
                    postsView.showPosts(pojoGetPostsList.result);
                } else postsView.showErrorMessage();
            }

            @Override
            public void onFailure(Call<PojoGetPostsList> call, Throwable t) {
                postsView.showErrorMessage();
            }
        });
    }

    @Override
    public void showPostForSearch(String search) {
        HashMap<String, String> params = new HashMap<>();
        // A search always uses type "latest" and sends no cursor or category, so only a first page
        // is ever asked for.
        params.put("type", "latest");
        params.put("search", search);
        RestClient.getRestClient().apiGetPosts(params).enqueue(new Callback<PojoGetPostsList>() {
            @Override
            public void onResponse(Call<PojoGetPostsList> call, Response<PojoGetPostsList> response) {
                if (response.isSuccessful()) {
                    PojoGetPostsList pojoGetPostsList = response.body();
                    postsView.showPosts(pojoGetPostsList.result);
                } else postsView.showErrorMessage();
            }

            @Override
            public void onFailure(Call<PojoGetPostsList> call, Throwable t) {
                postsView.showErrorMessage();
            }
        });
    }
}
