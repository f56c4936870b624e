/*
 * Coroutine body that, when started with a CoroutineScope as its receiver, fans out into three
 * child coroutines that observe the history fragment. create copies the fragment into a fresh
 * instance bound to the scope, and invoke runs that instance's body once and returns Unit.
 * invokeSuspend does the work without ever suspending.
 */
package app.history;

import com.evderen.android.tv.ui.history.TvHistoryFragment;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HistoryLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Receiver scope set by create; invokeSuspend casts it back, so it must hold a CoroutineScope
     * before the body runs.
     */
    public Object scope;
    public final TvHistoryFragment fragment;

    public HistoryLoadCoroutine(TvHistoryFragment tvHistoryFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = tvHistoryFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        HistoryLoadCoroutine historyLoadCoroutine = new HistoryLoadCoroutine(this.fragment, continuation);
        historyLoadCoroutine.scope = obj;
        return historyLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HistoryLoadCoroutine historyLoadCoroutine = (HistoryLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        historyLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure result, so a failed start never launches the
        // children.
        ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // launch the three collectors in the received scope
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveHistoryCoroutine(this.fragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveStateCoroutine(this.fragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveEventsCoroutine(this.fragment, null));
        // Returns as soon as the three children are launched; they keep running in the received
        // scope and are cancelled with it.
        return kotlin.Unit.INSTANCE;
    }
}
