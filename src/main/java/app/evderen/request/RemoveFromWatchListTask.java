/*
 * Removes one id from LocalStore's watch list and reports ResultSuccess(true).
 * EvderenRepository.getRecommendations runs this on the IO dispatcher.
 */
package app.evderen.request;

import com.evderen.data.bridge.LocalStore;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import result.ResultSuccess;
import kotlin.jvm.functions.Function2;

public final class RemoveFromWatchListTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $id;
    public int label;
    public final EvderenRepository this$0;

    public RemoveFromWatchListTask(EvderenRepository evderenRepository, long j, Continuation continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$id = j;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // A fresh instance keeps the same id and repository for the new completion; the value
        // argument is not read.
        return new RemoveFromWatchListTask(this.this$0, this.$id, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RemoveFromWatchListTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        LocalStore.removeFromWatchList(this.$id);
        // TRUE is reported only when the store call returns normally; an exception from it skips
        // this line and reaches the caller instead.
        ResultSuccess resultSuccess = new ResultSuccess(Boolean.TRUE);
        return resultSuccess;
    }
}
