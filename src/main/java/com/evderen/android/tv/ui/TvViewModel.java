package com.evderen.android.tv.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.core.DeviceInfoSource;
import app.core.LanguageSettings;
import app.core.NotificationSettings;
import app.core.PlayerSettings;
import app.core.RemoteConfigStore;
import app.core.ThemeSettings;
import app.core.UpdateChecker;
import app.tv.injection.NetworkType;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * TvActivity's view model: holds the application-wide settings and the current network type,
 * which NetworkStateCallback pushes in whenever the default network changes.
 */
public final class TvViewModel extends AndroidViewModel {
    public final UpdateChecker updateChecker;
    public final DeviceInfoSource deviceInfoSource;
    public final PlayerSettings playerSettings;
    public final RemoteConfigStore remoteConfigStore;
    public final ThemeSettings themeSettings;
    public final LanguageSettings languageSettings;
    public final NotificationSettings notificationSettings;

    private final MutableStateFlow<Integer> networkType = StateFlowKt.MutableStateFlow(NetworkType.NONE);

    public TvViewModel(Application application, UpdateChecker updateChecker, DeviceInfoSource deviceInfoSource,
            PlayerSettings playerSettings, RemoteConfigStore remoteConfigStore, ThemeSettings themeSettings,
            LanguageSettings languageSettings, NotificationSettings notificationSettings) {
        super(application);
        this.updateChecker = updateChecker;
        this.deviceInfoSource = deviceInfoSource;
        this.playerSettings = playerSettings;
        this.remoteConfigStore = remoteConfigStore;
        this.themeSettings = themeSettings;
        this.languageSettings = languageSettings;
        this.notificationSettings = notificationSettings;
    }

    /** The current network type (NetworkType.NONE, WIFI, CELLULAR, ETHERNET or OTHER). */
    public StateFlow<Integer> getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int type) {
        networkType.setValue(type);
    }
}
