/*
 * EvderenRepository.getEmptyList runs this with its id. The body makes one inline bridge call and
 * returns ResultSuccess without suspending.
 */
package app.evderen.request;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.EpisodeDetailResponse;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import result.ResultSuccess;
import kotlin.jvm.functions.Function2;

/**
 * Loads the detail of one episode by id from EvderenBridge.
 */
public final class GetEpisodeDetailTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $episodeId;
    public int label;
    public final EvderenRepository this$0;

    public GetEpisodeDetailTask(EvderenRepository evderenRepository, long j, Continuation continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$episodeId = j;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Copies the episode id into a new instance bound to the given completion; the value
        // argument is not read.
        return new GetEpisodeDetailTask(this.this$0, this.$episodeId, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // withContext calls this with its scope and a continuation; a p1 that is not a
        // CoroutineScope fails with ClassCastException.
        return ((GetEpisodeDetailTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        EpisodeDetailResponse detail = EvderenBridge.getEpisodeDetail(this.$episodeId);
        // The response is wrapped as returned; bridge exceptions are not caught and surface to the
        // caller.
        ResultSuccess resultSuccess = new ResultSuccess(detail);
        return resultSuccess;
    }
}
