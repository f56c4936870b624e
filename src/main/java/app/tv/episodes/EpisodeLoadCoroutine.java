/*
 * Starts the screen's loading work: run with a coroutine scope, it launches two independent child
 * coroutines in that scope, one through an episode loader and one through a progress loader, each
 * built on the fragment. create copies the fragment and keeps the scope in result; invokeSuspend
 * then launches both jobs and returns at once without waiting for them.
 */
package app.tv.episodes;

import com.evderen.android.tv.ui.episodeList.TvEpisodeListFragment;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EpisodeLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvEpisodeListFragment fragment;
    public Object result;

    public EpisodeLoadCoroutine(TvEpisodeListFragment tvEpisodeListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = tvEpisodeListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EpisodeLoadCoroutine episodeLoadCoroutine = new EpisodeLoadCoroutine(this.fragment, continuation);
        episodeLoadCoroutine.result = obj;
        return episodeLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Passing Unit lets throwOnFailure in invokeSuspend pass, since Unit is not a failure
        // result; the value invokeSuspend returns is dropped.
        EpisodeLoadCoroutine episodeLoadCoroutine = (EpisodeLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        episodeLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        // Two separate launches let episode and progress loading run side by side; the empty extra
        // context means both use the scope's own context.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new EpisodeFlowLoader(this.fragment).load((Continuation) c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ProgressFlowLoader(this.fragment).load((Continuation) c));
        return Unit.INSTANCE;
    }

}
