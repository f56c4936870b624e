package app.evderen.request;

import app.network.api.EvderenApi;
import com.evderen.data.bridge.AuthBridge;
import com.evderen.data.model.response.LoginResponse;
import contract.AuthDataSource;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.preference.EncryptedPreference;

/**
 * Holds the remote API, the encrypted local store and the scope that the auth tasks use.
 */
public final class AuthRepository implements AuthDataSource {
    public final EncryptedPreference local;
    /**
     * Mutable. PeriodicRefreshTask replaces it on each start that passes validation, and it is
     * null before the first one.
     */
    public Job refreshJob;
    public final EvderenApi remote;
    public final CoroutineScope scope;

    public AuthRepository(EvderenApi remote, EncryptedPreference local, CoroutineScope scope) {
        this.remote = remote;
        this.local = local;
        this.scope = scope;
    }

    /**
     * Both queries go straight to AuthBridge, not to remote or local.
     */
    public final boolean isLoggedIn() {
        return AuthBridge.isLoggedIn();
    }

    public final LoginResponse cachedLogin() {
        return AuthBridge.cachedLogin();
    }
}
