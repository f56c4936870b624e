/*
 * Reads one page of the saved list from LocalStore.getMyList and wraps it in ResultSuccess.
 * EvderenRepository.getMyList runs this on the IO dispatcher.
 */
package app.evderen.request;

import com.evderen.data.bridge.LocalStore;
import com.evderen.data.model.response.MovieResponse;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import result.ResultSuccess;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class GetMyListTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $page;
    public int label;
    public final EvderenRepository this$0;

    public GetMyListTask(EvderenRepository evderenRepository, int i, Continuation continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$page = i;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Carries the page into the copy made for each completion, so a re-created task fetches
        // the same page.
        return new GetMyListTask(this.this$0, this.$page, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((GetMyListTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A blocking store read made inline; its exceptions are not caught and reach the caller.
        List<MovieResponse> myList = LocalStore.getMyList(this.$page);
        ResultSuccess resultSuccess = new ResultSuccess(myList);
        return resultSuccess;
    }
}
