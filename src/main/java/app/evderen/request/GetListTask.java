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
 * Loads one page of a category listing.
 */
public final class GetListTask extends h_2 implements p_2 {
    public final String $category;
    public final int $page;
    public int label;
    public final EvderenRepository this$0;

    public GetListTask(int i, EvderenRepository evderenRepository, String str, d_2 continuation) {
        super(2, continuation);
        this.$page = i;
        this.this$0 = evderenRepository;
        this.$category = str;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        // The constructor takes page before the repository, unlike most tasks here. The copy keeps
        // that order.
        return new GetListTask(this.$page, this.this$0, this.$category, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GetListTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // The bridge takes category then page, the reverse of the constructor. The result is not
        // null-checked.
        List<MovieResponse> list = EvderenBridge.getList(this.$category, this.$page);
        ResultSuccess resultSuccess = new ResultSuccess(list);
        return resultSuccess;
    }
}
