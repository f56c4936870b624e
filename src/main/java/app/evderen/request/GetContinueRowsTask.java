/*
 * Reads the rows that LocalStore.getContinueRows returns and wraps the list in ResultSuccess.
 * EvderenRepository.getContinueRows runs this on the IO dispatcher with its page as the limit.
 */
package app.evderen.request;

import com.evderen.data.bridge.LocalStore;
import com.evderen.data.model.response.ContinueWatchRowResponse;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import result.ResultSuccess;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class GetContinueRowsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $limit;
    public int label;
    public final EvderenRepository this$0;

    public GetContinueRowsTask(EvderenRepository evderenRepository, int i, Continuation continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$limit = i;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The limit and repository are carried into the copy made for each new completion; the
        // value argument is ignored.
        return new GetContinueRowsTask(this.this$0, this.$limit, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((GetContinueRowsTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A blocking read made inline. Exceptions from the store are not caught and reach the
        // repository's caller through withContext.
        List<ContinueWatchRowResponse> rows = LocalStore.getContinueRows();
        ResultSuccess resultSuccess = new ResultSuccess(rows);
        return resultSuccess;
    }
}
