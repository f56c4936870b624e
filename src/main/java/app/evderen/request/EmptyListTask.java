package app.evderen.request;

import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import result.ResultSuccess;
import yc.p_2;

import java.util.ArrayList;

/**
 * Returns a fresh empty list in ResultSuccess. No bridge or store is called, and $id does not
 * change the result.
 */
public final class EmptyListTask extends h_2 implements p_2 {
    public final long $id;
    public int label;
    public final EvderenRepository this$0;

    public EmptyListTask(EvderenRepository evderenRepository, long j, d_2 continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$id = j;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new EmptyListTask(this.this$0, this.$id, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((EmptyListTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // A new list on every call, so callers that modify it share no state.
        ArrayList arrayList = new ArrayList();
        ResultSuccess resultSuccess = new ResultSuccess(arrayList);
        return resultSuccess;
    }
}
