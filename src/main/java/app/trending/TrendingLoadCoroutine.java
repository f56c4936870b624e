/*
 * A suspend lambda with a CoroutineScope receiver that starts LoadTrendingMoviesCoroutine,
 * ObserveMovieUpdatesCoroutine and ObserveNetworkStateCoroutine for the fragment. create makes a
 * fresh copy for each run and stores the scope on it. invoke runs that copy, and invokeSuspend
 * launches the three jobs and returns without waiting for them.
 */
package app.trending;

import com.evderen.android.tv.ui.trending.TvTrendingFragment;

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

public final class TrendingLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TvTrendingFragment fragment;

    public TrendingLoadCoroutine(TvTrendingFragment fragment, Continuation $completion) {
        // Arity 2 covers the scope receiver plus the continuation.
        super(2, $completion);
        this.fragment = fragment;
    }

    /**
     * Set only in create. invokeSuspend casts it, so an instance not made through create finds it
     * null.
     */
    public Object scope;



    @Override
    public final Continuation create(Object o, Continuation continuation) {
        TrendingLoadCoroutine coroutine = new TrendingLoadCoroutine(this.fragment,continuation);

        coroutine.scope = o;

        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The receiver must be a CoroutineScope.
        return ((TrendingLoadCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the value passed in is a failure. There is no suspension point, so this
        // single call covers the whole body.
        ResultKt.throwOnFailure($result);
        CoroutineScope scope =  (CoroutineScope)this.scope;
        TvTrendingFragment fragment = this.fragment;
        // All three launches use the default start and no extra context. They run concurrently as
        // children of scope and are cancelled along with it.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTrendingMoviesCoroutine(fragment, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveMovieUpdatesCoroutine(fragment, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveNetworkStateCoroutine(fragment, null));

        return Unit.INSTANCE;
    }
}
