/*
 * Serves the AuthDataSource calls by handing each suspend request to a task object, then running
 * it through io so the blocking AuthBridge call happens on the IO dispatcher while the caller
 * suspends. isLoggedIn and cachedLogin read AuthBridge directly on the calling thread, and
 * loginWithCode goes to a top-level function with this repository as its first argument. The scope
 * and refreshJob fields are the state PeriodicRefreshTask works with: it launches its repeating
 * job in scope and keeps the handle in refreshJob, so the next start can reach the previous job.
 */
package app.evderen.request;

import app.network.api.MovieApi;
import com.evderen.data.bridge.AuthBridge;
import com.evderen.data.model.response.LoginResponse;
import app.common.AuthDataSource;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.preference.EncryptedPreference;

public final class AuthRepository implements AuthDataSource {
    public final EncryptedPreference local;
    /**
     * Starts null; PeriodicRefreshTask reads it to reach the previous job and stores each newly
     * launched job here.
     */
    public Job refreshJob;
    public final MovieApi remote;
    public final CoroutineScope scope;

    public AuthRepository(MovieApi remote, EncryptedPreference local, CoroutineScope scope) {
        this.remote = remote;
        this.local = local;
        this.scope = scope;
    }

    public final boolean isLoggedIn() {
        return AuthBridge.isLoggedIn();
    }

    public final LoginResponse cachedLogin() {
        return AuthBridge.cachedLogin();
    }

    /** Runs one task off the main thread and hands back its Result. */
    private static Object io(kotlin.jvm.functions.Function2 task, Continuation $completion) {
        // withContext hands back either the task's value or the suspension marker while the caller
        // waits, so every method below returns it unchanged.
        return BuildersKt.withContext(Dispatchers.getIO(), task, $completion);
    }

    @Override
    public EncryptedPreference getPreferenceStore() {
        return this.local;
    }

    @Override
    public Object login(String email, String password, Continuation $completion) {
        return io(new LoginTask(this, email, password, null), $completion);
    }

    @Override
    public Object loginWithCode(String code, Continuation $completion) {
        return LoginWithCodeKt.LoginWithCode(this, code, $completion);
    }

    @Override
    public Object updateUser(String name, String email, String password, Continuation $completion) {
        return io(new RegisterTask(this, name, email, password, null), $completion);
    }

    @Override
    public Object getUserInfo(String email, Continuation $completion) {
        // The email goes to ForgotPasswordTask, so the result is whatever
        // AuthBridge.forgotPassword returns for it.
        return io(new ForgotPasswordTask(this, email, null), $completion);
    }

    @Override
    public Object changePassword(String oldPassword, String newPassword, Continuation $completion) {
        return io(new ChangePasswordTask(this, oldPassword, newPassword, null), $completion);
    }

    @Override
    public Object deleteUser(Long userId, String name, Continuation $completion) {
        // Runs UpdateUserTask, which passes userId and name to AuthBridge.updateUser and returns
        // that value.
        return io(new UpdateUserTask(this, userId, name, null), $completion);
    }

    @Override
    public Object refreshUser(Continuation $completion) {
        // Runs LogoutTask, so this resolves to the value of AuthBridge.logout().
        return io(new LogoutTask(this, null), $completion);
    }

    @Override
    public Object getUsers(Continuation $completion) {
        // Runs GetUserInfoTask, so this resolves to the value of AuthBridge.getUserInfo().
        return io(new GetUserInfoTask(this, null), $completion);
    }
}
