package app.player.tasks;

import android.view.View;

import com.evderen.android.tv.ui.player.TvPlayerActivity;

import app.databinding.PlayerBinding;

/**
 * Shows progressBar for true and sets it to GONE (8) for false.
 */
public final class ProgressVisibilityCoroutine extends rc.h_2 implements yc.p_2 {
    public boolean visible;
    public final TvPlayerActivity activity;

    public ProgressVisibilityCoroutine(TvPlayerActivity tvPlayerActivity, pc.d_2 continuation) {
        super(2, continuation);
        this.activity = tvPlayerActivity;
    }

    @Override
    public final pc.d_2 d(Object obj, pc.d_2 continuation) {
        ProgressVisibilityCoroutine playerCoroutine = new ProgressVisibilityCoroutine(this.activity, continuation);
        // Auto-unboxing means a null Boolean throws NullPointerException here, and also in k.
        playerCoroutine.visible = (Boolean) obj;
        return playerCoroutine;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        boolean booleanValue = (Boolean) obj;
        pc.d_2 continuation = (pc.d_2) obj2;
        ProgressVisibilityCoroutine coroutine = (ProgressVisibilityCoroutine) d(booleanValue, continuation);
        lc.k_2 unit = lc.k_2.a;
        coroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        ka.g_2.U(obj);
        boolean z = this.visible;
        // getBinding() must return a PlayerBinding, or this cast fails.
        View view = ((PlayerBinding) this.activity.getBinding()).progressBar;
        view.setVisibility(z ? 0 : 8);
        return lc.k_2.a;
    }
}
