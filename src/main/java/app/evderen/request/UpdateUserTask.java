package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import yc.p_2;

/**
 * Updates a user's name through AuthBridge.
 */
public final class UpdateUserTask extends h_2 implements p_2 {
    public final String $name;
    /**
     * This is a boxed Long, so it can be null. It goes to the bridge unchecked.
     */
    public final Long $userId;
    public int label;
    public final AuthRepository this$0;

    public UpdateUserTask(AuthRepository authRepository, Long l, String str, d_2 continuation) {
        super(2, continuation);
        this.this$0 = authRepository;
        this.$userId = l;
        this.$name = str;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new UpdateUserTask(this.this$0, this.$userId, this.$name, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((UpdateUserTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // Returned unwrapped.
        return AuthBridge.updateUser(this.$userId, this.$name);
    }
}
