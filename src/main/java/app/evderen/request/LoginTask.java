/*
 * Logs in with an email and password through AuthBridge.login. AuthRepository.login runs this on
 * the IO dispatcher, so the caller suspends instead of blocking.
 */
package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import com.evderen.data.model.response.LoginResponse;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoginTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $email;
    public final String $password;
    public LoginResponse L$0;
    public int label;
    public final AuthRepository this$0;

    public LoginTask(AuthRepository authRepository, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = authRepository;
        this.$email = str;
        this.$password = str2;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The credentials are copied in the constructor's email-then-password order; swapping them
        // here would send them reversed.
        return new LoginTask(this.this$0, this.$email, this.$password, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds the fresh instance through create and runs its body at once with Unit as the
        // resumed value.
        return ((LoginTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Returned unwrapped, unlike the EvderenBridge tasks.
        return AuthBridge.login(this.$email, this.$password);
    }
}
