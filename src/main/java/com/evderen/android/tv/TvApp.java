package com.evderen.android.tv;

import app.core.AppSessionStore;
import app.core.AppStartupStore;
import app.core.RemoteConfigStore;
import app.di.ActivityEntryPoint;
import app.di.BaseTvApplication;
import app.net.timeout.PreferenceHolder;
import app.net.timeout.PreferenceHolderTwo;
import app.preference.EncryptedPreference;

/**
 * Front end A's application. BaseTvApplication fills the three stores from the component before
 * onCreate goes on; the preference holders are built from the component when first asked for.
 */
public class TvApp extends BaseTvApplication {
    public AppStartupStore startupStore;
    public RemoteConfigStore remoteConfigStore;
    public AppSessionStore sessionStore;

    private PreferenceHolder preferenceHolder;
    private PreferenceHolderTwo preferenceHolderTwo;

    public final synchronized PreferenceHolder getPreferenceHolder() {
        if (preferenceHolder == null) {
            preferenceHolder = new PreferenceHolder(encryptedPreference());
        }
        return preferenceHolder;
    }

    public final synchronized PreferenceHolderTwo getPreferenceHolderTwo() {
        if (preferenceHolderTwo == null) {
            preferenceHolderTwo = new PreferenceHolderTwo(encryptedPreference());
        }
        return preferenceHolderTwo;
    }

    private EncryptedPreference encryptedPreference() {
        return (EncryptedPreference) ((ActivityEntryPoint) generatedComponent()).encryptedPreferenceProvider.get();
    }
}
