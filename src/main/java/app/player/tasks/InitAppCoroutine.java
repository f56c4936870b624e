package app.player.tasks;

import android.app.Application;

import com.evderen.android.tv.ui.player.TvPlayerViewModel;

import app.net.timeout.StoredValueReader;

/**
 * Hands the view model's Application to initializer.initialize once per run. Nothing is returned
 * or kept here.
 */
public final class InitAppCoroutine extends rc.h_2 implements yc.p_2 {
    public final StoredValueReader initializer;
    public final TvPlayerViewModel viewModel;

    public InitAppCoroutine(StoredValueReader storedValueReader, TvPlayerViewModel tvPlayerViewModel, pc.d_2 continuation) {
        super(2, continuation);
        this.initializer = storedValueReader;
        this.viewModel = tvPlayerViewModel;
    }

    @Override
    public final pc.d_2 d(Object obj, pc.d_2 continuation) {
        // A fresh instance keeps the initializer and view model, takes the new continuation, and
        // ignores the scope argument.
        return new InitAppCoroutine(this.initializer, this.viewModel, continuation);
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        InitAppCoroutine coroutine = (InitAppCoroutine) d((id.v_2) obj, (pc.d_2) obj2);
        lc.k_2 unit = lc.k_2.a;
        coroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        ka.g_2.U(obj);
        Application app = this.viewModel.app;
        this.initializer.initialize(app);
        return lc.k_2.a;
    }
}
