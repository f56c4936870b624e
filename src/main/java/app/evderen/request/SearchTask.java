/*
 * Backs EvderenRepository.search. The query and page go to the bridge, and the list comes back in
 * ResultSuccess, never null, computed inline on the IO dispatcher.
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
 * Searches by query and page through EvderenBridge.
 */
public final class SearchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $page;
    public final String $query;
    public int label;
    public final EvderenRepository this$0;

    /**
     * The page comes before the repository in the constructor, while the bridge takes the query
     * first; create keeps the constructor's order.
     */
    public SearchTask(int i, EvderenRepository evderenRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.$page = i;
        this.this$0 = evderenRepository;
        this.$query = str;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new SearchTask(this.$page, this.this$0, this.$query, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SearchTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        List<MovieResponse> raw = EvderenBridge.search(this.$query, this.$page);
        // A null result is swapped for a new empty ArrayList so the success never carries null; an
        // empty list from the bridge is kept as is.
        if (raw == null) {
            raw = new ArrayList();
        }
        ResultSuccess resultSuccess = new ResultSuccess(raw);
        return resultSuccess;
    }
}
