/*
 * Fetches the latest posts, optionally narrowed to one category, through the shared REST client
 * and hands the outcome to the view given at construction. The call is queued asynchronously. A
 * successful response delivers its result list to showPosts; an unsuccessful status or a failed
 * call both end in showErrorMessage.
 */
package com.ralsarix.statusapp.PostDetail.Presenter;

import com.ralsarix.statusapp.Utility.Network.RestClient;
import com.ralsarix.statusapp.Utility.Pojos.Posts.PojoGetPostsList;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostDetailImpl implements PostDetailPresenter {
    private PostDetailView postDetailView;

    public PostDetailImpl(PostDetailView postDetailView) {
        this.postDetailView = postDetailView;
    }

    @Override
    public void getRelatedPosts(String catId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "latest");
        // A null catId leaves out the categoryId parameter, so the request carries only
        // type=latest.
        if (catId != null)
            hashMap.put("categoryId", catId);
        RestClient.getRestClient().apiGetPosts(hashMap).enqueue(new Callback<PojoGetPostsList>() {
            @Override
            public void onResponse(Call<PojoGetPostsList> call, Response<PojoGetPostsList> response) {
                // isSuccessful is true only for 2xx statuses, so a 404, for example, lands here in
                // the error branch rather than in onFailure.
                if (response.isSuccessful())
                    postDetailView.showPosts(response.body().result);
                else
                    postDetailView.showErrorMessage();
            }

            @Override
            public void onFailure(Call<PojoGetPostsList> call, Throwable t) {
                postDetailView.showErrorMessage();
            }
        });
    }
}
