package app.evderen.request;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.AllSettingsResponse;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import result.ResultSuccess;
import yc.p_2;

/**
 * Loads all settings from EvderenBridge and wraps them in ResultSuccess.
 */
public final class GetAllSettingsTask extends h_2 implements p_2 {
    public int label;
    public final SettingsRepository this$0;

    public GetAllSettingsTask(SettingsRepository settingsRepository, d_2 continuation) {
        super(2, continuation);
        this.this$0 = settingsRepository;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new GetAllSettingsTask(this.this$0, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GetAllSettingsTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // Wrapped, unlike GetAvatarsTask in the same repository, so callers handle the two results
        // differently.
        AllSettingsResponse allSettings = EvderenBridge.getAllSettings();
        ResultSuccess resultSuccess = new ResultSuccess(allSettings);
        return resultSuccess;
    }
}
