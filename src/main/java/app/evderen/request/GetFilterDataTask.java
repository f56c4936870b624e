package app.evderen.request;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.MovieResponse;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import result.ResultSuccess;
import yc.p_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads filter data from EvderenBridge as a list of titles.
 */
public final class GetFilterDataTask extends h_2 implements p_2 {
    public int label;
    public final EvderenRepository this$0;

    public GetFilterDataTask(EvderenRepository evderenRepository, d_2 continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new GetFilterDataTask(this.this$0, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GetFilterDataTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // The page is fixed at 1, so callers never get a later page from this task.
        List<MovieResponse> allContent = EvderenBridge.getFilterData(1);
        // A null result becomes an empty list, so the wrapped value here is never null.
        if (allContent == null) {
            allContent = new ArrayList();
        }
        ResultSuccess resultSuccess = new ResultSuccess(allContent);
        return resultSuccess;
    }
}
