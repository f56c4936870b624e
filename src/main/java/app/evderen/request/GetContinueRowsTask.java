package app.evderen.request;

import com.evderen.data.bridge.LocalStore;
import com.evderen.data.model.response.ContinueWatchRowResponse;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import result.ResultSuccess;
import yc.p_2;

import java.util.List;

/**
 * Reads the continue-watching rows from LocalStore and wraps them in ResultSuccess.
 */
public final class GetContinueRowsTask extends h_2 implements p_2 {
    public final int $limit;
    public int label;
    public final EvderenRepository this$0;

    public GetContinueRowsTask(EvderenRepository evderenRepository, int i, d_2 continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$limit = i;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new GetContinueRowsTask(this.this$0, this.$limit, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GetContinueRowsTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // No null check here, unlike SearchTask. A null list would reach the caller inside
        // ResultSuccess.
        List<ContinueWatchRowResponse> rows = LocalStore.getContinueRows();
        ResultSuccess resultSuccess = new ResultSuccess(rows);
        return resultSuccess;
    }
}
