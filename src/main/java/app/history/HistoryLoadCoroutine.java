package app.history;

import com.evderen.android.tv.ui.history.TvHistoryFragment;

/**
 * Starts the history, state and event collectors for the fragment in the scope handed to it. d()
 * makes the copy that holds that scope.
 */
public final class HistoryLoadCoroutine extends rc.h_2 implements yc.p_2 {

    public Object scope;
    public final TvHistoryFragment fragment;

    public HistoryLoadCoroutine(TvHistoryFragment tvHistoryFragment, pc.d_2 continuation) {
        super(2, continuation);
        this.fragment = tvHistoryFragment;
    }

    @Override
    public final pc.d_2 d(Object obj, pc.d_2 continuation) {
        HistoryLoadCoroutine historyLoadCoroutine = new HistoryLoadCoroutine(this.fragment, continuation);
        historyLoadCoroutine.scope = obj;
        return historyLoadCoroutine;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        // Runs a fresh copy built by d() rather than this instance.
        HistoryLoadCoroutine historyLoadCoroutine = (HistoryLoadCoroutine) d((id.v_2) obj, (pc.d_2) obj2);
        lc.k_2 unit = lc.k_2.a;
        historyLoadCoroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        qc.a_2 suspended = qc.a_2.COROUTINE_SUSPENDED;
        ka.g_2.U(obj);
        // scope must already be set by d(). Otherwise this cast gets nothing to launch in.
        id.v_2 coroutineScope = (id.v_2) this.scope;
        // launch the three collectors in the received scope
        ka.g_2.C(coroutineScope, null, 0, new ObserveHistoryCoroutine(this.fragment, null), 3);
        ka.g_2.C(coroutineScope, null, 0, new ObserveStateCoroutine(this.fragment, null), 3);
        ka.g_2.C(coroutineScope, null, 0, new ObserveEventsCoroutine(this.fragment, null), 3);
        return lc.k_2.a;
    }
}
