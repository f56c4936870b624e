/*
 * Calls AuthBridge.logout and returns its value unwrapped. AuthRepository.refreshUser is the
 * method that runs this on the IO dispatcher.
 */
package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LogoutTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final AuthRepository this$0;

    public LogoutTask(AuthRepository authRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = authRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new LogoutTask(this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // withContext supplies the scope and continuation; a p1 that is not a CoroutineScope fails
        // the cast.
        return ((LogoutTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        return AuthBridge.logout();
    }
}
