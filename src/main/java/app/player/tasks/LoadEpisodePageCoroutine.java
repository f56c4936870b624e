package app.player.tasks;

import com.evderen.android.tv.ui.player.TvPlayerViewModel;

import java.util.List;

public final class LoadEpisodePageCoroutine extends rc.h_2 implements yc.p_2 {
    public final TvPlayerViewModel viewModel;

    public LoadEpisodePageCoroutine(TvPlayerViewModel tvPlayerViewModel, pc.d_2 continuation) {
        super(2, continuation);
        this.viewModel = tvPlayerViewModel;
    }

    @Override
    public final pc.d_2 d(Object obj, pc.d_2 continuation) {
        return new LoadEpisodePageCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        LoadEpisodePageCoroutine coroutine = (LoadEpisodePageCoroutine) d((id.v_2) obj, (pc.d_2) obj2);
        lc.k_2 unit = lc.k_2.a;
        coroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        ka.g_2.U(obj);
        TvPlayerViewModel model = this.viewModel;
        // Episodes are grouped in pages of 100.
        int i = (model.currentEpisode.number - 1) / 100;
        // Episodes 1 to 100 give page 0 and episode 101 gives page 1. Number 0 gives 0, while
        // number -100 gives -1 and is clamped to 0.
        if (i < 0) {
            i = 0;
        }
        Integer num = new Integer(i);
        // If N0 yields null for this page, list stays null and mc.o_2.z is sent instead.
        lc.f_2 shareLink = (lc.f_2) mc.m_2.N0(i, model.buildSeasonLabels());
        List list = shareLink != null ? (List) shareLink.A : null;
        model.episodeState.g(new lc.f_2(num, list == null ? mc.o_2.z : list));
        return lc.k_2.a;
    }
}
