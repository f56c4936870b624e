/*
 * Serves the AppRepository calls: settings, avatars and contact details each run as a task through
 * io on the IO dispatcher. Version settings go to FetchVersionSettings with the bustCache flag
 * passed through. The task's value comes back to the caller unchanged.
 */
package app.evderen.request;

import app.network.api.MovieApi;
import app.repository.AppRepository;
import app.preference.EncryptedPreference;
import com.squareup.moshi.Moshi;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class SettingsRepository implements AppRepository {
    public final Moshi appStorage;
    public final EncryptedPreference local;
    public final MovieApi remote;

    public SettingsRepository(Moshi appStorage, MovieApi remote, EncryptedPreference local) {
        this.appStorage = appStorage;
        this.remote = remote;
        this.local = local;
    }

    /** Runs one task off the main thread and hands back its Result. */
    private static Object io(kotlin.jvm.functions.Function2 task, Continuation $completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), task, $completion);
    }

    @Override
    public Object getAllSettings(Continuation $completion) {
        // Resolves to the bridge's settings response inside ResultSuccess.
        return io(new GetAllSettingsTask(this, null), $completion);
    }

    @Override
    public Object getAvatars(Continuation $completion) {
        // Resolves to AuthBridge.avatars() unwrapped, by way of GetAvatarsTask.
        return io(new GetAvatarsTask(this, null), $completion);
    }

    @Override
    public Object getContactUs(Continuation $completion) {
        // Resolves to a ResultSuccess holding a ContactUsResponse of empty strings, built locally
        // by GetContactUsTask.
        return io(new GetContactUsTask(this, null), $completion);
    }

    @Override
    public Object getVersionSettings(boolean bustCache, Continuation $completion) {
        // No io wrapper is applied here; the flag is passed through unchanged, with this
        // repository as the first argument.
        return FetchVersionSettingsKt.FetchVersionSettings(this, bustCache, $completion);
    }
}
