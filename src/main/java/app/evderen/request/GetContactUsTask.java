package app.evderen.request;

import com.evderen.data.model.response.ContactUsResponse;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import yc.p_2;

/**
 * Builds a ContactUsResponse locally. No bridge or network call is made.
 */
public final class GetContactUsTask extends h_2 implements p_2 {
    public final SettingsRepository this$0;

    public GetContactUsTask(SettingsRepository settingsRepository, d_2 continuation) {
        super(2, continuation);
        this.this$0 = settingsRepository;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new GetContactUsTask(this.this$0, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GetContactUsTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // Returned bare rather than in ResultSuccess, as a new instance on each call.
        ContactUsResponse contactUsResponse = new ContactUsResponse("", "", "");
        return contactUsResponse;
    }
}
