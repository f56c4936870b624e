package tv.mylist;

import com.evderen.android.tv.ui.myList.TvMyListFragment;

import coroutine.cancel.v_2;

import yc.p_2;

public final class MyListLoadCoroutine extends rc.h_2 implements p_2 {
    public Object scope;
    public final TvMyListFragment $fragment;

    public MyListLoadCoroutine(TvMyListFragment tvMyListFragment, pc.d_2 continuation) {
        super(2, continuation);
        this.$fragment = tvMyListFragment;
    }

    @Override
    public final pc.d_2 d(Object value, pc.d_2 continuation) {
        // Each start builds a fresh coroutine holding its own scope, so runs never share state.
        MyListLoadCoroutine myListLoadCoroutine = new MyListLoadCoroutine(this.$fragment, continuation);
        myListLoadCoroutine.scope = value;
        return myListLoadCoroutine;
    }

    @Override
    public final Object k(Object scopeArg, Object continuationArg) {
        // Builds the coroutine and runs its body at once with unit as the result.
        MyListLoadCoroutine myListLoadCoroutine = (MyListLoadCoroutine) d((v_2) scopeArg, (pc.d_2) continuationArg);
        lc.k_2 unit = lc.k_2.a;
        myListLoadCoroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object result) {
        qc.a_2 coroutineSingletons = qc.a_2.COROUTINE_SUSPENDED;
        ka.g_2.U(result);
        v_2 coroutineScope = (v_2) this.scope;
        TvMyListFragment tvMyListFragment = this.$fragment;
        // The three collectors are started in the same scope, and m returns right after starting
        // them.
        ka.g_2.C(coroutineScope, null, 0, new CollectMyListJob(tvMyListFragment, null), 3);
        ka.g_2.C(coroutineScope, null, 0, new CollectUpdatesJob(tvMyListFragment, null), 3);
        ka.g_2.C(coroutineScope, null, 0, new CollectErrorsJob(tvMyListFragment, null), 3);
        return lc.k_2.a;
    }
}
