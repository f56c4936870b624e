package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import com.evderen.data.model.response.LoginResponse;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import yc.p_2;

/**
 * Logs in with an email and a password through AuthBridge.
 */
public final class LoginTask extends h_2 implements p_2 {
    public final String $email;
    public final String $password;
    public LoginResponse L$0;
    public int label;
    public final AuthRepository this$0;

    public LoginTask(AuthRepository authRepository, String str, String str2, d_2 continuation) {
        super(2, continuation);
        this.this$0 = authRepository;
        this.$email = str;
        this.$password = str2;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        // Copies keep the constructor order of email before password. Both are Strings, so a swap
        // compiles.
        return new LoginTask(this.this$0, this.$email, this.$password, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((LoginTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // Returned unwrapped, unlike the EvderenBridge tasks.
        return AuthBridge.login(this.$email, this.$password);
    }
}
