/*
 * Returns whatever AuthBridge.getUserInfo gives, without a ResultSuccess wrapper.
 * AuthRepository.getUsers is the method that runs this on the IO dispatcher.
 */
package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import com.evderen.data.model.response.LoginResponse;
import com.evderen.data.model.response.UserInfoResponse;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class GetUserInfoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public UserInfoResponse userInfo;
    public LoginResponse L$0;
    public int label;
    public final AuthRepository this$0;

    public GetUserInfoTask(AuthRepository authRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = authRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each run gets a fresh instance tied to the given completion; the value argument is not
        // read.
        return new GetUserInfoTask(this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // withContext calls this with its scope and continuation; a wrong p1 type fails with
        // ClassCastException.
        return ((GetUserInfoTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        return AuthBridge.getUserInfo();
    }
}
