package app.player.tasks;

import com.evderen.android.tv.ui.player.TvPlayerActivity;

/**
 * Launches PositionUpdater in the scope that d stored, so m relies on the instance having come
 * from d.
 */
public final class StartAsyncJobsCoroutine extends rc.h_2 implements yc.p_2 {
    public Object scope;
    public final TvPlayerActivity activity;

    public StartAsyncJobsCoroutine(TvPlayerActivity tvPlayerActivity, pc.d_2 continuation) {
        super(2, continuation);
        this.activity = tvPlayerActivity;
    }

    @Override
    public final pc.d_2 d(Object obj, pc.d_2 continuation) {
        StartAsyncJobsCoroutine coroutine = new StartAsyncJobsCoroutine(this.activity, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        StartAsyncJobsCoroutine coroutine = (StartAsyncJobsCoroutine) d((id.v_2) obj, (pc.d_2) obj2);
        lc.k_2 unit = lc.k_2.a;
        coroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        ka.g_2.U(obj);
        TvPlayerActivity tvPlayerActivity = this.activity;
        id.n1_2 job = ka.g_2.C((id.v_2) this.scope, null, 0, new PositionUpdater(tvPlayerActivity, null), 3);
        id.g1_2 jobSupport = (id.g1_2) job;
        // Makes sure the launched job is started.
        int state;
        do {
            // Each pass reads Q() afresh, and the loop repeats until f0 returns 0 or 1.
            state = jobSupport.f0(jobSupport.Q());
        } while (state != 0 && state != 1);
        return lc.k_2.a;
    }
}
