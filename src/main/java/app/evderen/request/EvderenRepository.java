package app.evderen.request;

import android.content.Context;
import app.network.api.EvderenApi;
import contract.AnilabContract;
import kotlinx.coroutines.CoroutineScope;
import app.preference.EncryptedPreference;
import prefs.AppPreferences;
import storage.AppStorage;

/**
 * Holds the API, storage, preferences, context and scope for the catalog and list tasks. Those
 * tasks reach their data through static EvderenBridge and LocalStore calls.
 */
public final class EvderenRepository implements AnilabContract {
    public final AppStorage appStorage;
    public final Context context;
    public final EncryptedPreference localDb;
    public final AppPreferences preferences;
    public final EvderenApi remoteApi;
    public final CoroutineScope scope;

    /**
     * All six dependencies are stored as given, with no null checks.
     */
    public EvderenRepository(EvderenApi remoteApi, EncryptedPreference localDb, AppStorage appStorage, Context context, AppPreferences preferences, CoroutineScope scope) {
        this.remoteApi = remoteApi;
        this.localDb = localDb;
        this.appStorage = appStorage;
        this.context = context;
        this.preferences = preferences;
        this.scope = scope;
    }
}
