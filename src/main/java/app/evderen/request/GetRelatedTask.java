package app.evderen.request;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.MovieResponse;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import result.ResultSuccess;
import yc.p_2;

import java.util.List;

/**
 * Loads the titles related to one content id from EvderenBridge.
 */
public final class GetRelatedTask extends h_2 implements p_2 {
    public final long $contentId;
    public final List $sourceList;
    public List L$0;
    public List L$1;
    public int label;
    public final EvderenRepository this$0;

    public GetRelatedTask(EvderenRepository evderenRepository, long j, List list, d_2 continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$contentId = j;
        this.$sourceList = list;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        // Copies share the same $sourceList reference, because it is passed along rather than
        // duplicated here.
        return new GetRelatedTask(this.this$0, this.$contentId, this.$sourceList, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GetRelatedTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // Wrapped without a null check, unlike SearchTask, which substitutes an empty list.
        List<MovieResponse> related = EvderenBridge.getRelated(this.$contentId);
        ResultSuccess resultSuccess = new ResultSuccess(related);
        return resultSuccess;
    }
}
