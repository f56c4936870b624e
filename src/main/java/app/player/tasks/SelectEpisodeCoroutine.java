/*
 * Switches playback to another episode. One pass over the view model's episode list stores
 * seekTime as the position of the episode now playing and moves the selected flag to the episode
 * whose id equals episodeId. Then reloadPlayback(true, true) reloads playback.
 */
package app.player.tasks;

import com.evderen.android.tv.ui.player.TvPlayerViewModel;

import episode.EpisodeItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class SelectEpisodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvPlayerViewModel viewModel;
    public final long episodeId;
    public final long seekTime;

    /**
     * The first long is the target episode id and the second is the time to store for the current
     * episode.
     */
    public SelectEpisodeCoroutine(long j, long j2, TvPlayerViewModel tvPlayerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = tvPlayerViewModel;
        this.episodeId = j;
        this.seekTime = j2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectEpisodeCoroutine(this.episodeId, this.seekTime, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectEpisodeCoroutine coroutine = (SelectEpisodeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        for (Object item : (Iterable) this.viewModel.episodeGroups.items) {
            EpisodeItem episodeItem = (EpisodeItem) item;
            boolean z = false;
            if (episodeItem.id == this.viewModel.currentEpisode.id) {
                // The position is written during the loop, before reloadPlayback runs, so the
                // outgoing episode's stored position is already updated when the reload starts.
                episodeItem.position = this.seekTime;
            }
            if (episodeItem.id == this.episodeId) {
                z = true;
            }
            // Every other item is cleared. If no id matches episodeId, no item stays selected, and
            // if several items share it, all of them are selected.
            episodeItem.selected = z;
        }
        this.viewModel.reloadPlayback(true, true);
        return Unit.INSTANCE;
    }
}
