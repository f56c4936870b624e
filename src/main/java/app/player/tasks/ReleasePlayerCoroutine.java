package app.player.tasks;

import com.evderen.android.tv.ui.player.TvPlayerViewModel;

/**
 * Only saves playerConfig through playerConfigUseCase. The player object itself is not touched
 * here.
 */
public final class ReleasePlayerCoroutine extends rc.h_2 implements yc.p_2 {
    public final TvPlayerViewModel viewModel;

    public ReleasePlayerCoroutine(TvPlayerViewModel tvPlayerViewModel, pc.d_2 continuation) {
        super(2, continuation);
        this.viewModel = tvPlayerViewModel;
    }

    @Override
    public final pc.d_2 d(Object obj, pc.d_2 continuation) {
        // Each run gets a fresh instance bound to the same view model. k then runs it once.
        return new ReleasePlayerCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        ReleasePlayerCoroutine coroutine = (ReleasePlayerCoroutine) d((id.v_2) obj, (pc.d_2) obj2);
        lc.k_2 unit = lc.k_2.a;
        coroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        ka.g_2.U(obj);
        this.viewModel.playerConfigUseCase.save(this.viewModel.playerConfig);
        return lc.k_2.a;
    }
}
