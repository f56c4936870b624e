/*
 * Receives a list of episodes and hands it to the fragment's episode adapter, replacing what that
 * adapter shows. create stores the list in result, and invokeSuspend reads it back and submits it.
 */
package app.tv.episodes;

import com.evderen.android.tv.ui.episodeList.TvEpisodeListFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.List;
import kotlin.ResultKt;

public final class EpisodesUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvEpisodeListFragment fragment;
    public Object result;

    public EpisodesUpdateCoroutine(TvEpisodeListFragment tvEpisodeListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = tvEpisodeListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EpisodesUpdateCoroutine episodesUpdateCoroutine = new EpisodesUpdateCoroutine(this.fragment, continuation);
        episodesUpdateCoroutine.result = obj;
        return episodesUpdateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance holding its own list, and passing Unit lets
        // throwOnFailure pass.
        EpisodesUpdateCoroutine episodesUpdateCoroutine = (EpisodesUpdateCoroutine) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        episodesUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.result;
        int requestCode = TvEpisodeListFragment.REQUEST_CODE;
        // There is no null or empty check here: whatever list arrives, including an empty one, is
        // submitted as it is.
        fragment.getExtraAdapter().submitList(list);
        return Unit.INSTANCE;
    }

}
