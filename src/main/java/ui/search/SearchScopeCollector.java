package ui.search;

import com.evderen.android.tv.ui.search.TvSearchFragment;

import coroutine.cancel.v_2;

import ka.g_2;

import lc.k_2;

import pc.d_2;

import qc.a_2;

import rc.h_2;

import yc.p_2;

/**
 * Starts the state, suggestion and tab jobs in the scope it receives, in that order.
 */
public final class SearchScopeCollector extends h_2 implements p_2 {
    public Object scope;
    public final TvSearchFragment fragment;

    public SearchScopeCollector(TvSearchFragment tvSearchFragment, d_2 continuation) {
        super(2, continuation);
        fragment = tvSearchFragment;
    }

    @Override
    public final d_2 d(Object obj, d_2 continuation) {
        SearchScopeCollector searchScopeCollector = new SearchScopeCollector(fragment, continuation);
        searchScopeCollector.scope = obj;
        return searchScopeCollector;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        return ((SearchScopeCollector) d((v_2) obj, (d_2) obj2)).m(k_2.a);
    }

    @Override
    public final Object m(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        g_2.U(obj);
        v_2 coroutineScope = (v_2) scope;
        g_2.C(coroutineScope, null, 0, new ObserveSearchStateJob(fragment, null), 3);
        g_2.C(coroutineScope, null, 0, new CollectSuggestionsJob(fragment, null), 3);
        g_2.C(coroutineScope, null, 0, new CollectTabsJob(fragment, null), 3);
        return k_2.a;
    }
}
