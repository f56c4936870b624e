package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import yc.p_2;

/**
 * Registers an account from a name, an email and a password through AuthBridge.
 */
public final class RegisterTask extends h_2 implements p_2 {
    public final String $email;
    public final String $name;
    public final String $password;
    public int label;
    public final AuthRepository this$0;

    public RegisterTask(AuthRepository authRepository, String str, String str2, String str3, d_2 continuation) {
        super(2, continuation);
        this.this$0 = authRepository;
        this.$name = str;
        this.$email = str2;
        this.$password = str3;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        // The order is name, email, password in the constructor, the copy and the bridge call. All
        // three are Strings, so a swap compiles.
        return new RegisterTask(this.this$0, this.$name, this.$email, this.$password, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((RegisterTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        return AuthBridge.register(this.$name, this.$email, this.$password);
    }
}
