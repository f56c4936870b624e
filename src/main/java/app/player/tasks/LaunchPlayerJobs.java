package app.player.tasks;

import com.evderen.android.tv.ui.player.TvPlayerActivity;

/**
 * Launches ObserveSettings, ObserveProgress and ObserveBuffering in the scope that d stored, and
 * returns without waiting on any of them.
 */
public final class LaunchPlayerJobs extends rc.h_2 implements yc.p_2 {
    public Object scope;
    public final TvPlayerActivity activity;

    public LaunchPlayerJobs(TvPlayerActivity tvPlayerActivity, pc.d_2 continuation) {
        super(2, continuation);
        this.activity = tvPlayerActivity;
    }

    @Override
    public final pc.d_2 d(Object obj, pc.d_2 continuation) {
        LaunchPlayerJobs playerCoroutine = new LaunchPlayerJobs(this.activity, continuation);
        playerCoroutine.scope = obj;
        return playerCoroutine;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        LaunchPlayerJobs coroutine = (LaunchPlayerJobs) d((id.v_2) obj, (pc.d_2) obj2);
        lc.k_2 unit = lc.k_2.a;
        coroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        ka.g_2.U(obj);
        id.v_2 coroutineScope = (id.v_2) this.scope;
        TvPlayerActivity tvPlayerActivity = this.activity;
        ka.g_2.C(coroutineScope, null, 0, new ObserveSettings(tvPlayerActivity, null), 3);
        ka.g_2.C(coroutineScope, null, 0, new ObserveProgress(tvPlayerActivity, null), 3);
        ka.g_2.C(coroutineScope, null, 0, new ObserveBuffering(tvPlayerActivity, null), 3);
        return lc.k_2.a;
    }
}
