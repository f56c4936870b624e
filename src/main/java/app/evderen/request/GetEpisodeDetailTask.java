package app.evderen.request;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.EpisodeDetailResponse;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import result.ResultSuccess;
import yc.p_2;

/**
 * Loads the detail of one episode by id from EvderenBridge.
 */
public final class GetEpisodeDetailTask extends h_2 implements p_2 {
    public final long $episodeId;
    public int label;
    public final EvderenRepository this$0;

    public GetEpisodeDetailTask(EvderenRepository evderenRepository, long j, d_2 continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$episodeId = j;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        return new GetEpisodeDetailTask(this.this$0, this.$episodeId, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GetEpisodeDetailTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        EpisodeDetailResponse detail = EvderenBridge.getEpisodeDetail(this.$episodeId);
        // The result is not null-checked, so whatever the bridge returns is wrapped in
        // ResultSuccess. There is no Failure path.
        ResultSuccess resultSuccess = new ResultSuccess(detail);
        return resultSuccess;
    }
}
