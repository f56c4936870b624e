package app.evderen.request;

import com.evderen.data.bridge.LocalStore;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import result.ResultSuccess;
import yc.p_2;

/**
 * Adds one content id to the local watch list through LocalStore. No network call is made.
 */
public final class AddToWatchListTask extends h_2 implements p_2 {
    public final long $contentId;
    public int label;
    public final EvderenRepository this$0;

    public AddToWatchListTask(EvderenRepository evderenRepository, long j, d_2 continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$contentId = j;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new AddToWatchListTask(this.this$0, this.$contentId, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((AddToWatchListTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        LocalStore.addToWatchList(this.$contentId);
        // Reports TRUE every time. Nothing here checks whether the add took effect.
        ResultSuccess resultSuccess = new ResultSuccess(Boolean.TRUE);
        return resultSuccess;
    }
}
