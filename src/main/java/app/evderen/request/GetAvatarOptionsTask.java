package app.evderen.request;

import com.evderen.data.bridge.AuthBridge;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import yc.p_2;

/**
 * Loads avatar options from AuthBridge, the same call that GetAvatarsTask makes.
 */
public final class GetAvatarOptionsTask extends h_2 implements p_2 {
    public final SettingsRepository this$0;

    public GetAvatarOptionsTask(SettingsRepository settingsRepository, d_2 continuation) {
        super(2, continuation);
        this.this$0 = settingsRepository;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new GetAvatarOptionsTask(this.this$0, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GetAvatarOptionsTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // Returned unwrapped.
        return AuthBridge.avatars();
    }
}
