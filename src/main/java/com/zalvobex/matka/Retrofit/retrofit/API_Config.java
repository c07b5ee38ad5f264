/*
 * Each call builds a new Retrofit client and reads the base URL property again. A change to that
 * property therefore only affects clients built after it. Gson converts the request and reply
 * bodies.
 */
package com.zalvobex.matka.Retrofit.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the client for the backend. The base URL is the "matka.base_url" setting, which points at
 * this machine unless it is set. Callbacks are delivered on the main looper, as on a device.
 */
public class API_Config {

    public static ApiServices getApiClient_ByPost() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("matka.base_url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiServices.class);
    }
}
