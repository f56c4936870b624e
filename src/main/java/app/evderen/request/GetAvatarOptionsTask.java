/*
 * Fetches the avatar choices from AuthBridge.avatars and returns them unwrapped. Its body is the
 * same as GetAvatarsTask's; SettingsRepository.getAvatars runs GetAvatarsTask.
 */
package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class GetAvatarOptionsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsRepository this$0;

    public GetAvatarOptionsTask(SettingsRepository settingsRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new GetAvatarOptionsTask(this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // withContext supplies the scope and continuation; the cast fails with ClassCastException
        // if p1 is not a CoroutineScope, and the new instance then runs its body once.
        return ((GetAvatarOptionsTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        return AuthBridge.avatars();
    }
}
