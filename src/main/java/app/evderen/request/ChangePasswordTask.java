/*
 * Changes the password through AuthBridge.changePassword as the body that
 * AuthRepository.changePassword runs on the IO dispatcher. The bridge's value is returned as is,
 * without a ResultSuccess wrapper.
 */
package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ChangePasswordTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $newPassword;
    public final String $oldPassword;
    public int label;
    public final AuthRepository this$0;

    public ChangePasswordTask(AuthRepository authRepository, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = authRepository;
        this.$oldPassword = str;
        this.$newPassword = str2;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Copies both passwords in the constructor's old-then-new order; swapping them here would
        // send them to the bridge reversed.
        return new ChangePasswordTask(this.this$0, this.$oldPassword, this.$newPassword, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // withContext calls this with its scope and a continuation. A p1 that is not a
        // CoroutineScope fails the cast with ClassCastException.
        return ((ChangePasswordTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        return AuthBridge.changePassword(this.$oldPassword, this.$newPassword);
    }
}
