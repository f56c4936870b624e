/*
 * Backs EvderenRepository.getHomeData, which runs this on the IO dispatcher. The body makes one
 * blocking bridge call inline and returns without suspending itself.
 */
package app.evderen.request;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.HomeResponse;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import result.ResultSuccess;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Loads the home sections from EvderenBridge and wraps them in ResultSuccess.
 */
public final class GetHomeDataTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final EvderenRepository this$0;

    public GetHomeDataTask(EvderenRepository evderenRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // A fresh instance is made for each completion; the value argument is not read.
        return new GetHomeDataTask(this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A p1 that is not a CoroutineScope fails the cast before any bridge call is made.
        return ((GetHomeDataTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        List<HomeResponse> home = EvderenBridge.getHomeData();
        // Exceptions from getHomeData are not caught here; they surface from withContext to the
        // repository's caller.
        ResultSuccess resultSuccess = new ResultSuccess(home);
        return resultSuccess;
    }
}
