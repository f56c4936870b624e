package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import yc.p_2;

/**
 * Logs out through AuthBridge and returns the bridge's result unwrapped.
 */
public final class LogoutTask extends h_2 implements p_2 {
    public int label;
    public final AuthRepository this$0;

    public LogoutTask(AuthRepository authRepository, d_2 continuation) {
        super(2, continuation);
        this.this$0 = authRepository;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new LogoutTask(this.this$0, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((LogoutTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // Only the bridge is called. The repository's refreshJob is left as it is.
        return AuthBridge.logout();
    }
}
