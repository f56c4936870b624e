package app.player.tasks;

import com.evderen.android.tv.ui.player.TvPlayerActivity;

import movies.home.NetworkInfoData;

/**
 * Forwards each NetworkInfoData value to the activity's handleNetworkInfo. d stores the value, so
 * k must go through d before m.
 */
public final class ApplyPlaybackCoroutine extends rc.h_2 implements yc.p_2 {
    public Object state;
    public final TvPlayerActivity activity;

    public ApplyPlaybackCoroutine(TvPlayerActivity tvPlayerActivity, pc.d_2 continuation) {
        super(2, continuation);
        this.activity = tvPlayerActivity;
    }

    @Override
    public final pc.d_2 d(Object obj, pc.d_2 continuation) {
        ApplyPlaybackCoroutine coroutine = new ApplyPlaybackCoroutine(this.activity, continuation);
        coroutine.state = obj;
        return coroutine;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        ApplyPlaybackCoroutine coroutine = (ApplyPlaybackCoroutine) d((NetworkInfoData) obj, (pc.d_2) obj2);
        lc.k_2 unit = lc.k_2.a;
        coroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        ka.g_2.U(obj);
        // state holds the value given to d, and any other type fails this cast.
        NetworkInfoData networkInfoData = (NetworkInfoData) this.state;
        this.activity.handleNetworkInfo(networkInfoData);
        return lc.k_2.a;
    }
}
