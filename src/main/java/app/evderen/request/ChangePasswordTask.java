package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import yc.p_2;

/**
 * Changes the password, given the old one and the new one, through AuthBridge.
 */
public final class ChangePasswordTask extends h_2 implements p_2 {
    public final String $newPassword;
    public final String $oldPassword;
    public int label;
    public final AuthRepository this$0;

    public ChangePasswordTask(AuthRepository authRepository, String str, String str2, d_2 continuation) {
        super(2, continuation);
        this.this$0 = authRepository;
        this.$oldPassword = str;
        this.$newPassword = str2;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        // Old comes before new in the constructor, the copy and the bridge call. Both are Strings,
        // so a swap compiles and reverses the meaning.
        return new ChangePasswordTask(this.this$0, this.$oldPassword, this.$newPassword, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((ChangePasswordTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // Returned unwrapped.
        return AuthBridge.changePassword(this.$oldPassword, this.$newPassword);
    }
}
