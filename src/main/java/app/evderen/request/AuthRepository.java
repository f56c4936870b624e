package app.evderen.request;

import app.network.api.EvderenApi;
import com.evderen.data.bridge.AuthBridge;
import com.evderen.data.model.response.LoginResponse;
import contract.AuthDataSource;
import coroutine.cancel.v_2;
import coroutine.cancel.x0_2;
import preference.EncryptedPreference;

/**
 * Holds the remote API, the encrypted local store and the scope that the auth tasks use.
 */
public final class AuthRepository implements AuthDataSource {
    public final EncryptedPreference local;
    /**
     * Mutable. PeriodicRefreshTask replaces it on each start that passes validation, and it is
     * null before the first one.
     */
    public x0_2 refreshJob;
    public final EvderenApi remote;
    public final v_2 scope;

    public AuthRepository(EvderenApi remote, EncryptedPreference local, v_2 scope) {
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
