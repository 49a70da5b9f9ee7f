package com.ralsarix.statusapp.Utility.Network;

import com.ralsarix.statusapp.Utility.Pojos.Category.PojoGetCategories;
import com.ralsarix.statusapp.Utility.Pojos.Posts.PojoGetPostsList;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The content server's endpoints. The map holds the posts query: type, and optionally
 * publishedAt (paging cursor), categoryId and search.
 */
public interface ApiInterface {
    @GET("posts")
    Call<PojoGetPostsList> apiGetPosts(@QueryMap Map<String, String> params);

    @GET("categories")
    Call<PojoGetCategories> apiGetCategories();
}
