/*
 * Backs EvderenRepository.getRelated, which runs this on the IO dispatcher and returns the
 * ResultSuccess it builds unchanged. The body makes one blocking bridge call inline.
 */
package app.evderen.request;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.MovieResponse;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import result.ResultSuccess;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Loads the titles related to one content id from EvderenBridge.
 */
public final class GetRelatedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $contentId;
    public final List $sourceList;
    public List L$0;
    public List L$1;
    public int label;
    public final EvderenRepository this$0;

    public GetRelatedTask(EvderenRepository evderenRepository, long j, List list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$contentId = j;
        this.$sourceList = list;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The content id and the source list are copied into the new instance; the list reference
        // itself is shared, not cloned.
        return new GetRelatedTask(this.this$0, this.$contentId, this.$sourceList, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // withContext calls this with its scope and a continuation; the new instance's body then
        // runs at once with Unit.
        return ((GetRelatedTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Exceptions from the bridge are not caught; they reach the caller of getRelated through
        // withContext.
        List<MovieResponse> related = EvderenBridge.getRelated(this.$contentId);
        ResultSuccess resultSuccess = new ResultSuccess(related);
        return resultSuccess;
    }
}
