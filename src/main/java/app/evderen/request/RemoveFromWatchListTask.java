package app.evderen.request;

import com.evderen.data.bridge.LocalStore;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import result.ResultSuccess;
import yc.p_2;

/**
 * Removes one id from the local watch list. It is the counterpart of AddToWatchListTask.
 */
public final class RemoveFromWatchListTask extends h_2 implements p_2 {
    public final long $id;
    public int label;
    public final EvderenRepository this$0;

    public RemoveFromWatchListTask(EvderenRepository evderenRepository, long j, d_2 continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$id = j;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new RemoveFromWatchListTask(this.this$0, this.$id, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((RemoveFromWatchListTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        LocalStore.removeFromWatchList(this.$id);
        // Returns TRUE whether or not the id was on the list. Nothing here checks.
        ResultSuccess resultSuccess = new ResultSuccess(Boolean.TRUE);
        return resultSuccess;
    }
}
