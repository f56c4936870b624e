/*
 * Registers a user through AuthBridge.register and returns its value unwrapped.
 * AuthRepository.updateUser runs this on the IO dispatcher with a name, email and password.
 */
package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RegisterTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $email;
    public final String $name;
    public final String $password;
    public int label;
    public final AuthRepository this$0;

    /**
     * Fields are set from the constructor in name, email, password order, so callers must pass
     * them that way.
     */
    public RegisterTask(AuthRepository authRepository, String str, String str2, String str3, Continuation continuation) {
        super(2, continuation);
        this.this$0 = authRepository;
        this.$name = str;
        this.$email = str2;
        this.$password = str3;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The order is name, email, password in the constructor and the copy; the bridge takes
        // email, name, password.
        return new RegisterTask(this.this$0, this.$name, this.$email, this.$password, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // withContext calls this with its scope and continuation; the fresh instance's body then
        // runs at once with Unit.
        return ((RegisterTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        return AuthBridge.register(this.$email, this.$name, this.$password);
    }
}
