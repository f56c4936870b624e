package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import yc.p_2;

/**
 * Loads avatar choices from AuthBridge and returns them unwrapped.
 */
public final class GetAvatarsTask extends h_2 implements p_2 {
    public int label;
    public final SettingsRepository this$0;

    public GetAvatarsTask(SettingsRepository settingsRepository, d_2 continuation) {
        super(2, continuation);
        this.this$0 = settingsRepository;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new GetAvatarsTask(this.this$0, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GetAvatarsTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // Makes the same call as GetAvatarOptionsTask, so both return the same data.
        return AuthBridge.avatars();
    }
}
