package app.player.tasks;

import com.evderen.android.tv.ui.player.TvPlayerViewModel;

import app.episode.EpisodeItem;

/**
 * Stores seekTime as the position of the episode being left, marks only episodeId as selected,
 * then reloads playback.
 */
public final class SelectEpisodeCoroutine extends rc.h_2 implements yc.p_2 {
    public final TvPlayerViewModel viewModel;
    public final long episodeId;
    public final long seekTime;

    public SelectEpisodeCoroutine(long j, long j2, TvPlayerViewModel tvPlayerViewModel, pc.d_2 continuation) {
        super(2, continuation);
        this.viewModel = tvPlayerViewModel;
        this.episodeId = j;
        this.seekTime = j2;
    }

    @Override
    public final pc.d_2 d(Object obj, pc.d_2 continuation) {
        return new SelectEpisodeCoroutine(this.episodeId, this.seekTime, this.viewModel, continuation);
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        SelectEpisodeCoroutine coroutine = (SelectEpisodeCoroutine) d((id.v_2) obj, (pc.d_2) obj2);
        lc.k_2 unit = lc.k_2.a;
        coroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        ka.g_2.U(obj);
        for (Object item : (Iterable) this.viewModel.episodeGroups.episodes) {
            EpisodeItem episodeItem = (EpisodeItem) item;
            boolean z = false;
            if (this.episodeId == this.viewModel.currentEpisode.id) {
                episodeItem.position = this.seekTime;
            }
            if (episodeItem.id == this.viewModel.currentEpisode.id) {
                episodeItem.position = this.seekTime;
            }
            if (episodeItem.id == this.episodeId) {
                z = true;
            }
            // Every item is written, so only items whose id equals episodeId stay selected. If no
            // id matches, none are.
            episodeItem.selected = z;
        }
        this.viewModel.reloadPlayback(true, true);
        return lc.k_2.a;
    }
}
