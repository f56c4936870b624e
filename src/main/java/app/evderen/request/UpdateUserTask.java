/*
 * Sends a user id and name to AuthBridge.updateUser and returns the result unwrapped.
 * AuthRepository.deleteUser is the method that runs this on the IO dispatcher.
 */
package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpdateUserTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $name;
    /**
     * A boxed Long, so it can hold null; it is passed to the bridge as given, with no check here.
     */
    public final Long $userId;
    public int label;
    public final AuthRepository this$0;

    public UpdateUserTask(AuthRepository authRepository, Long l, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = authRepository;
        this.$userId = l;
        this.$name = str;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The id and name are carried into a new instance bound to the given completion; the value
        // argument is ignored.
        return new UpdateUserTask(this.this$0, this.$userId, this.$name, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateUserTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        return AuthBridge.updateUser(this.$userId, this.$name);
    }
}
