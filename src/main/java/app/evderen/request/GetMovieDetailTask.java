package app.evderen.request;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.MovieResponse;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import result.ResultSuccess;
import yc.p_2;

/**
 * Loads one title's detail by id from EvderenBridge.
 */
public final class GetMovieDetailTask extends h_2 implements p_2 {
    public final long $id;
    public int label;
    public final EvderenRepository this$0;

    public GetMovieDetailTask(EvderenRepository evderenRepository, long j, d_2 continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$id = j;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new GetMovieDetailTask(this.this$0, this.$id, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GetMovieDetailTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        MovieResponse movie = EvderenBridge.getMovieDetail(this.$id);
        // The result is not null-checked. Whatever the bridge returns is wrapped in ResultSuccess.
        ResultSuccess resultSuccess = new ResultSuccess(movie);
        return resultSuccess;
    }
}
