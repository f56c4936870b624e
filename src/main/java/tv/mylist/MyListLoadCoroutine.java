/*
 * Implements a two-argument suspend lambda that takes a CoroutineScope and launches three children
 * on it: MyListFirstCollector, MyListSecondCollector and MyListThirdCollector, each holding the
 * same TvMyListFragment. It returns without waiting for them. create copies the lambda for a new
 * continuation and stores the scope, and invoke builds that copy and runs its body once.
 */
package tv.mylist;

import com.evderen.android.tv.ui.myList.TvMyListFragment;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MyListLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the first argument; invokeSuspend casts it to CoroutineScope, so create
     * must run before the body.
     */
    public Object scope;
    public final TvMyListFragment $fragment;

    public MyListLoadCoroutine(TvMyListFragment tvMyListFragment, Continuation continuation) {
        super(2, continuation);
        this.$fragment = tvMyListFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MyListLoadCoroutine myListLoadCoroutine = new MyListLoadCoroutine(this.$fragment, continuation);
        myListLoadCoroutine.scope = value;
        return myListLoadCoroutine;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        MyListLoadCoroutine myListLoadCoroutine = (MyListLoadCoroutine) create((CoroutineScope) scopeArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return value is dropped and Unit is returned directly.
        myListLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before anything is launched.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        TvMyListFragment tvMyListFragment = this.$fragment;
        // EmptyCoroutineContext and CoroutineStart.DEFAULT give each child the scope's own context
        // and schedule it at once; the three run concurrently and are cancelled with the scope.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MyListFirstCollector(tvMyListFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MyListSecondCollector(tvMyListFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MyListThirdCollector(tvMyListFragment, null));
        return Unit.INSTANCE;
    }
}
