/*
 * Adds one content id to LocalStore's watch list and reports ResultSuccess(true), running as the
 * coroutine body that EvderenRepository.addToWatchList passes to withContext on the IO dispatcher.
 * The store call is blocking and made inline, so the body returns its value without suspending.
 */
package app.evderen.request;

import com.evderen.data.bridge.LocalStore;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import result.ResultSuccess;
import kotlin.jvm.functions.Function2;

public final class AddToWatchListTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $contentId;
    public int label;
    public final EvderenRepository this$0;

    public AddToWatchListTask(EvderenRepository evderenRepository, long j, Continuation continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$contentId = j;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new AddToWatchListTask(this.this$0, this.$contentId, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AddToWatchListTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        LocalStore.addToWatchList(this.$contentId);
        // TRUE is reported only when the store call returns normally; an exception from LocalStore
        // skips this line and reaches the caller through withContext.
        ResultSuccess resultSuccess = new ResultSuccess(Boolean.TRUE);
        return resultSuccess;
    }
}
