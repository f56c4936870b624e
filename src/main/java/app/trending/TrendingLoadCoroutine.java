package app.trending;

import com.evderen.android.tv.ui.trending.TvTrendingFragment;

import coroutine.cancel.v_2;

import yc.p_2;

/**
 * Each run hands three child coroutines to the same scope: trending load, movie updates and
 * network state.
 */
public final class TrendingLoadCoroutine extends rc.h_2 implements p_2 {

    public final TvTrendingFragment fragment;

    public TrendingLoadCoroutine(TvTrendingFragment fragment, pc.d_2 $completion) {
        super(2, $completion);
        this.fragment = fragment;
    }

    public Object scope;



    /**
     * Every invocation gets a fresh instance holding its own scope, so the shared instance keeps
     * no per-run state.
     */
    @Override
    public final pc.d_2 d(Object o, pc.d_2 continuation) {
        TrendingLoadCoroutine coroutine = new TrendingLoadCoroutine(this.fragment,continuation);

        coroutine.scope = o;

        return coroutine;
    }

    @Override
    public final Object k(Object p1, Object p2) {
        // The receiver must be a v_2.
        return ((TrendingLoadCoroutine)this.d((v_2)p1, (pc.d_2)p2)).m(lc.k_2.a);
    }

    @Override
    public final Object m( Object $result) {
        qc.a_2 coroutineSuspended = qc.a_2.COROUTINE_SUSPENDED;

        ka.g_2.U($result);
        v_2 scope =  (v_2)this.scope;
        TvTrendingFragment fragment = this.fragment;
        ka.g_2.C(scope,null,  0, new LoadTrendingMoviesCoroutine(fragment, null), 3);
        ka.g_2.C(scope,null,  0, new ObserveMovieUpdatesCoroutine(fragment, null), 3);
        ka.g_2.C(scope,null,  0, new ObserveNetworkStateCoroutine(fragment, null), 3);

        return lc.k_2.a;
    }
}
