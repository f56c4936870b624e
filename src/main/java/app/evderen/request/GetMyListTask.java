package app.evderen.request;

import com.evderen.data.bridge.LocalStore;
import com.evderen.data.model.response.MovieResponse;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import result.ResultSuccess;
import yc.p_2;

import java.util.List;

/**
 * Reads one page of the local my-list from LocalStore.
 */
public final class GetMyListTask extends h_2 implements p_2 {
    public final int $page;
    public int label;
    public final EvderenRepository this$0;

    public GetMyListTask(EvderenRepository evderenRepository, int i, d_2 continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$page = i;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new GetMyListTask(this.this$0, this.$page, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GetMyListTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // The page goes through with no range check. A null return is wrapped unchecked.
        List<MovieResponse> myList = LocalStore.getMyList(this.$page);
        ResultSuccess resultSuccess = new ResultSuccess(myList);
        return resultSuccess;
    }
}
