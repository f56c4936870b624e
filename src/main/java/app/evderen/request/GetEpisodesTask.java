package app.evderen.request;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.ListEpisodeResponse;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import result.ResultSuccess;
import yc.p_2;

/**
 * Loads the episode list for one id from EvderenBridge.
 */
public final class GetEpisodesTask extends h_2 implements p_2 {
    public final long $id;
    public int label;
    public final EvderenRepository this$0;

    public GetEpisodesTask(EvderenRepository evderenRepository, long j, d_2 continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$id = j;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new GetEpisodesTask(this.this$0, this.$id, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GetEpisodesTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // A single ListEpisodeResponse, not a List. It is wrapped unchecked, so a null would reach
        // the caller inside ResultSuccess.
        ListEpisodeResponse episodes = EvderenBridge.getEpisodes(this.$id);
        ResultSuccess resultSuccess = new ResultSuccess(episodes);
        return resultSuccess;
    }
}
