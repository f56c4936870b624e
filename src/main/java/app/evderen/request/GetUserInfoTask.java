package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import com.evderen.data.model.response.LoginResponse;
import com.evderen.data.model.response.UserInfoResponse;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import yc.p_2;

/**
 * Loads user info through AuthBridge and takes nothing beyond the repository.
 */
public final class GetUserInfoTask extends h_2 implements p_2 {
    public UserInfoResponse userInfo;
    public LoginResponse L$0;
    public int label;
    public final AuthRepository this$0;

    public GetUserInfoTask(AuthRepository authRepository, d_2 continuation) {
        super(2, continuation);
        this.this$0 = authRepository;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new GetUserInfoTask(this.this$0, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GetUserInfoTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // Returned unwrapped, so callers handle whatever type the bridge produces.
        return AuthBridge.getUserInfo();
    }
}
