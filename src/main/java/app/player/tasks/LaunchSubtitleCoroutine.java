package app.player.tasks;

import com.evderen.android.tv.ui.player.TvPlayerActivity;

/**
 * Launches ObservePlayerState in the received scope and returns without waiting on the launched
 * job.
 */
public final class LaunchSubtitleCoroutine extends rc.h_2 implements yc.p_2 {
    public Object scope;
    public final TvPlayerActivity activity;

    public LaunchSubtitleCoroutine(TvPlayerActivity tvPlayerActivity, pc.d_2 continuation) {
        super(2, continuation);
        this.activity = tvPlayerActivity;
    }

    @Override
    public final pc.d_2 d(Object obj, pc.d_2 continuation) {
        LaunchSubtitleCoroutine coroutine = new LaunchSubtitleCoroutine(this.activity, continuation);
        // m reads scope, so the scope passed in through k has to be stored here first.
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        LaunchSubtitleCoroutine coroutine = (LaunchSubtitleCoroutine) d((id.v_2) obj, (pc.d_2) obj2);
        lc.k_2 unit = lc.k_2.a;
        coroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        ka.g_2.U(obj);
        ka.g_2.C((id.v_2) this.scope, null, 0, new ObservePlayerState(this.activity, null), 3);
        return lc.k_2.a;
    }
}
