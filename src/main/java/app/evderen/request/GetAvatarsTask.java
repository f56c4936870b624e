/*
 * Fetches the avatar list from AuthBridge.avatars for SettingsRepository.getAvatars, which runs it
 * on the IO dispatcher. The bridge's value is returned without a ResultSuccess wrapper.
 */
package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class GetAvatarsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final SettingsRepository this$0;

    public GetAvatarsTask(SettingsRepository settingsRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each run gets a fresh instance tied to the given completion; the value argument is
        // ignored.
        return new GetAvatarsTask(this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((GetAvatarsTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Any exception from the bridge propagates out of withContext to the caller of getAvatars.
        return AuthBridge.avatars();
    }
}
