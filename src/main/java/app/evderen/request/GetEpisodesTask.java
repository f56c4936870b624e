/*
 * Backs EvderenRepository.getEpisodes. The id given there goes straight to the bridge, and the
 * ListEpisodeResponse comes back wrapped, computed inline on the IO dispatcher.
 */
package app.evderen.request;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.ListEpisodeResponse;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import result.ResultSuccess;
import kotlin.jvm.functions.Function2;

/**
 * Loads the episode list for one id from EvderenBridge.
 */
public final class GetEpisodesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $id;
    public int label;
    public final EvderenRepository this$0;

    public GetEpisodesTask(EvderenRepository evderenRepository, long j, Continuation continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$id = j;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Keeps the same id and repository in the copy bound to the new completion; the value
        // argument is ignored.
        return new GetEpisodesTask(this.this$0, this.$id, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds the fresh instance through create and runs its body at once with Unit as the
        // resumed value.
        return ((GetEpisodesTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ListEpisodeResponse episodes = EvderenBridge.getEpisodes(this.$id);
        ResultSuccess resultSuccess = new ResultSuccess(episodes);
        return resultSuccess;
    }
}
