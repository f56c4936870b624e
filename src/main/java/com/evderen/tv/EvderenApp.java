package com.evderen.tv;

import com.evderen.android.tv.TvApp;
import com.evderen.data.bridge.CloudSync;
import com.evderen.data.bridge.EvderenBridge;
import com.evderen.tv.data.api.ApiClient;
import com.evderen.tv.data.repository.AnimeRepository;
import com.evderen.tv.engine.PlayabilityEngine;

import app.nativeconfig.NativeConfig;

/**
 * The one Application the manifest names. It is front end A's TvApp (the component graph and its
 * stores) and front end B's application (the shared AnimeRepository), and it starts the engine:
 * the native config, the bridge with its local API server, the cloud sync and B's API client.
 */
public class EvderenApp extends TvApp {
    private static EvderenApp instance;

    private AnimeRepository repository;

    public static EvderenApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NativeConfig.INSTANCE.initialize(this);
        EvderenBridge.init(this);
        CloudSync.onAppStart();
        ApiClient.init(this);
    }

    /** Front end B's repository over the local API server, made once. */
    public synchronized AnimeRepository getRepository() {
        if (repository == null) {
            repository = new AnimeRepository(ApiClient.getService(), new PlayabilityEngine());
        }
        return repository;
    }
}
