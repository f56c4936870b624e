/*
 * Builds the AniSkip Retrofit service on first use, with 10-second connect and read timeouts and
 * Gson decoding, and caches it in a static field that later calls return.
 */
package com.evderen.tv.data.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AniSkipClient {
    /**
     * Retrofit requires a base URL ending in a slash for the service's relative paths to resolve
     * under it.
     */
    private static final String BASE_URL = "https://api.aniskip.com/";
    private static AniSkipService service;

    public static AniSkipService getService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            service = retrofit.create(AniSkipService.class);
        }
        return service;
    }
}
