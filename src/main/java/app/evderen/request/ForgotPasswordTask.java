package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import yc.p_2;

/**
 * Sends a password reset request for one email through AuthBridge.
 */
public final class ForgotPasswordTask extends h_2 implements p_2 {
    public final String $email;
    public int label;
    public final AuthRepository this$0;

    public ForgotPasswordTask(AuthRepository authRepository, String str, d_2 continuation) {
        super(2, continuation);
        this.this$0 = authRepository;
        this.$email = str;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new ForgotPasswordTask(this.this$0, this.$email, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((ForgotPasswordTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // The bridge's result goes back as is, with no ResultSuccess wrapper.
        return AuthBridge.forgotPassword(this.$email);
    }
}
