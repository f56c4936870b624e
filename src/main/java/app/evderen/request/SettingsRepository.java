package app.evderen.request;

import app.network.api.EvderenApi;
import contract.SettingsContract;
import app.preference.EncryptedPreference;
import storage.AppStorage;

/**
 * Holds the storage, the remote API and the encrypted local store for the settings tasks.
 */
public final class SettingsRepository implements SettingsContract {
    public final AppStorage appStorage;
    public final EncryptedPreference local;
    public final EvderenApi remote;

    /**
     * The order is appStorage, remote, local.
     */
    public SettingsRepository(AppStorage appStorage, EvderenApi remote, EncryptedPreference local) {
        this.appStorage = appStorage;
        this.remote = remote;
        this.local = local;
    }
}
