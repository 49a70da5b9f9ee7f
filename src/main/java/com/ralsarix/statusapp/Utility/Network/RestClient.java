package com.ralsarix.statusapp.Utility.Network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the Retrofit service of the content server. The server's address is the system
 * property "statusapp.base_url", by default the content server on this machine.
 */
public class RestClient {

    public static final String BASE_URL_PROPERTY = "statusapp.base_url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static ApiInterface apiInterface;
    private static String builtForUrl;

    public static synchronized ApiInterface getRestClient() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (apiInterface == null || !baseUrl.equals(builtForUrl)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            apiInterface = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Responses reach the views on the main thread, as the callers expect.
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(ApiInterface.class);
            builtForUrl = baseUrl;
        }
        return apiInterface;
    }
}
