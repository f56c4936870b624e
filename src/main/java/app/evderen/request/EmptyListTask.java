/*
 * Produces a ResultSuccess holding a new empty ArrayList without calling any bridge or store;
 * EvderenRepository.getEpisodeDetail runs it on the IO dispatcher.
 */
package app.evderen.request;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import result.ResultSuccess;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class EmptyListTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $id;
    public int label;
    public final EvderenRepository this$0;

    public EmptyListTask(EvderenRepository evderenRepository, long j, Continuation continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$id = j;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new EmptyListTask(this.this$0, this.$id, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((EmptyListTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A new list on each call, so a caller that adds to it does not change later results; the
        // outcome is the same whatever id was given.
        ArrayList arrayList = new ArrayList();
        ResultSuccess resultSuccess = new ResultSuccess(arrayList);
        return resultSuccess;
    }
}
