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
 * Searches by query and page through EvderenBridge.
 */
public final class SearchTask extends h_2 implements p_2 {
    public final int $page;
    public final String $query;
    public int label;
    public final EvderenRepository this$0;

    public SearchTask(int i, EvderenRepository evderenRepository, String str, d_2 continuation) {
        super(2, continuation);
        this.$page = i;
        this.this$0 = evderenRepository;
        this.$query = str;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        // The constructor order is page, repository, query, and the copy keeps it.
        return new SearchTask(this.$page, this.this$0, this.$query, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((SearchTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        List<MovieResponse> raw = EvderenBridge.search(this.$query, this.$page);
        // A null result becomes an empty list, so callers never find null inside the
        // ResultSuccess. An empty query passes through unchanged.
        if (raw == null) {
            raw = new ArrayList();
        }
        ResultSuccess resultSuccess = new ResultSuccess(raw);
        return resultSuccess;
    }
}
