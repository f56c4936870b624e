/*
 * Sends one email address to AuthBridge.forgotPassword and returns the bridge's value directly.
 * AuthRepository.getUserInfo is the caller that runs this on the IO dispatcher.
 */
package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ForgotPasswordTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $email;
    public int label;
    public final AuthRepository this$0;

    public ForgotPasswordTask(AuthRepository authRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = authRepository;
        this.$email = str;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new ForgotPasswordTask(this.this$0, this.$email, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // withContext calls this with its scope and a continuation; a fresh instance is made
        // through create, and its body runs at once with Unit as the resumed value.
        return ((ForgotPasswordTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        return AuthBridge.forgotPassword(this.$email);
    }
}
