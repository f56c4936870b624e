/*
 * Backs EvderenRepository.getFilterData, turning the bridge's list into a ResultSuccess that never
 * holds null. The body runs inline on the IO dispatcher.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Loads filter data from EvderenBridge as a list of titles.
 */
public final class GetFilterDataTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final EvderenRepository this$0;

    public GetFilterDataTask(EvderenRepository evderenRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new GetFilterDataTask(this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((GetFilterDataTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The 1 is fixed; this task has no field to change it.
        List<MovieResponse> allContent = EvderenBridge.getFilterData(1);
        // A null from the bridge becomes a new empty ArrayList, so callers can read the list
        // without a null check; an empty list from the bridge passes through unchanged.
        if (allContent == null) {
            allContent = new ArrayList();
        }
        ResultSuccess resultSuccess = new ResultSuccess(allContent);
        return resultSuccess;
    }
}
