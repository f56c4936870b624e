/*
 * Publishes the page of episodes that holds the current episode. It maps the episode number to a
 * page index, picks that entry from buildSeasonLabels, and sets episodeState to a pair of the
 * index and that page's episode list.
 */
package app.player.tasks;

import com.evderen.android.tv.ui.player.TvPlayerViewModel;

import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class LoadEpisodePageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvPlayerViewModel viewModel;

    public LoadEpisodePageCoroutine(TvPlayerViewModel tvPlayerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = tvPlayerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadEpisodePageCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadEpisodePageCoroutine coroutine = (LoadEpisodePageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TvPlayerViewModel model = this.viewModel;
        // Episodes are grouped in pages of 100.
        int i = (model.currentEpisode.number - 1) / 100;
        // Integer division truncates toward zero. Episode 250 gives 249 / 100 = 2, episode 1 gives
        // 0, and number 0 gives -1 / 100 = 0. The clamp therefore acts only for numbers below 0,
        // for example -150 gives -1, which becomes 0.
        if (i < 0) {
            i = 0;
        }
        Integer num = new Integer(i);
        // If getOrNull yields null for this page, list stays null and an empty list is sent instead.
        Pair shareLink = (Pair) CollectionsKt.getOrNull(model.buildSeasonLabels(), i);
        List list = shareLink != null ? (List) shareLink.getSecond() : null;
        // The index is sent even when no page exists for it, so observers always receive a pair.
        model.episodeState.setValue(new Pair(num, list == null ? CollectionsKt.emptyList() : list));
        return Unit.INSTANCE;
    }
}
