/*
 * Loads one page of titles for a category through EvderenBridge.getList and wraps the list in
 * ResultSuccess. EvderenRepository.searchMovies runs this with its keyword as the category.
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

public final class GetListTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $category;
    public final int $page;
    public int label;
    public final EvderenRepository this$0;

    /**
     * The constructor takes the page first, then the repository, then the category, and create
     * repeats that order, so a change to one must be matched in the other.
     */
    public GetListTask(int i, EvderenRepository evderenRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.$page = i;
        this.this$0 = evderenRepository;
        this.$category = str;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new GetListTask(this.$page, this.this$0, this.$category, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((GetListTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The category comes before the page here, the reverse of the constructor's order.
        List<MovieResponse> list = EvderenBridge.getList(this.$category, this.$page);
        ResultSuccess resultSuccess = new ResultSuccess(list);
        return resultSuccess;
    }
}
