package app.evderen.request;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.HomeResponse;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import result.ResultSuccess;
import yc.p_2;

import java.util.List;

/**
 * Loads the home sections from EvderenBridge and wraps them in ResultSuccess.
 */
public final class GetHomeDataTask extends h_2 implements p_2 {
    public int label;
    public final EvderenRepository this$0;

    public GetHomeDataTask(EvderenRepository evderenRepository, d_2 continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new GetHomeDataTask(this.this$0, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GetHomeDataTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // No null check, unlike SearchTask. A null list is wrapped as is.
        List<HomeResponse> home = EvderenBridge.getHomeData();
        ResultSuccess resultSuccess = new ResultSuccess(home);
        return resultSuccess;
    }
}
