package com.evderen.tv.data.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.evderen.tv.server.LocalApiInterceptor;
import com.evderen.tv.server.LocalApiServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    // Local API server base URL.
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";

    private static final String PREF_NAME = "evderen_settings";
    private static final String KEY_BASE_URL = "api_base_url";

    private static Retrofit retrofit;
    private static MiruroApiService service;
    private static Context appContext;

    // Initializes the ApiClient with application context to read user settings
    public static void init(Context context) {
        // The application context is kept rather than the caller's, so no activity is held
        // statically. The local server is started before the service is built.
        appContext = context.getApplicationContext();
        
        // Ensure embedded local server is running
        LocalApiServer.startServer();

        // Replace stored URLs pointing at a LAN address or port 8000 with the default
        SharedPreferences prefs = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String storedUrl = prefs.getString(KEY_BASE_URL, null);
        // A stored URL containing "192.168." or ":8000" is reset to the default once here.
        // getBaseUrl repeats the same check on every read.
        if (storedUrl != null && (storedUrl.contains("192.168.") || storedUrl.contains(":8000"))) {
            prefs.edit().putString(KEY_BASE_URL, DEFAULT_BASE_URL).apply();
        }
        buildService(getBaseUrl());
    }

    // Returns the current base URL (saved in preferences or the default local server)
    public static String getBaseUrl() {
        if (appContext == null) {
            return DEFAULT_BASE_URL;
        }
        SharedPreferences prefs = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String url = prefs.getString(KEY_BASE_URL, DEFAULT_BASE_URL);
        // Never return a LAN address or port 8000 URL
        if (url != null && (url.contains("192.168.") || url.contains(":8000"))) {
            // Such a URL can still be saved through setBaseUrl, but it is reported as the default.
            url = DEFAULT_BASE_URL;
        }
        return url != null ? url : DEFAULT_BASE_URL;
    }

    // Sets a custom base URL and rebuilds the service
    public static void setBaseUrl(String url) {
        if (!url.endsWith("/")) {
            url += "/";
        }
        // Before init the URL is not saved, but the service is still rebuilt with it.
        if (appContext != null) {
            SharedPreferences prefs = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            prefs.edit().putString(KEY_BASE_URL, url).apply();
        }
        buildService(url);
    }

    // Builds the Retrofit client and API service instance
    private static void buildService(String baseUrl) {
        // Every rebuild creates a new client and pool. The pool keeps up to 8 idle connections for
        // 5 minutes.
        OkHttpClient client = new OkHttpClient.Builder()
                // Routes requests through the local API interceptor
                .addInterceptor(new LocalApiInterceptor())
                // Connection pool for persistent connections
                .connectionPool(new ConnectionPool(8, 5, TimeUnit.MINUTES))
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                // Retry on connection failure
                .retryOnConnectionFailure(true)
                .build();

        Gson gson = new GsonBuilder().create();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // Android's default, named because Retrofit picks it only on a Dalvik VM (not under Robolectric).
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();

        service = retrofit.create(MiruroApiService.class);
    }

    // Returns the API service instance
    public static MiruroApiService getService() {
        // Used without init, this starts the server and uses the default URL.
        if (service == null) {
            LocalApiServer.startServer();
            buildService(DEFAULT_BASE_URL);
        }
        return service;
    }
}
