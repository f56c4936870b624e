package ui.search;

import com.evderen.android.tv.ui.search.TvSearchFragment;
import com.evderen.android.tv.ui.search.TvSearchViewModel;

import app.text.matching.i_2;

import coroutine.cancel.g1_2;

import ka.g_2;

import lc.k_2;

import ma.a1_2;

import pc.d_2;

import qc.a_2;

import rc.h_2;

import yc.p_2;

public final class SearchQueryCollector extends h_2 implements p_2 {
    public Object query;
    public final TvSearchFragment fragment;

    public SearchQueryCollector(TvSearchFragment tvSearchFragment, d_2 continuation) {
        super(2, continuation);
        fragment = tvSearchFragment;
    }

    @Override
    public final d_2 d(Object obj, d_2 continuation) {
        SearchQueryCollector searchQueryCollector = new SearchQueryCollector(fragment, continuation);
        searchQueryCollector.query = obj;
        return searchQueryCollector;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        return ((SearchQueryCollector) d((CharSequence) obj, (d_2) obj2)).m(k_2.a);
    }

    /**
     * A null or blank query reloads the default results and leaves query and searchJob untouched.
     * Otherwise the trimmed text becomes the current query.
     */
    @Override
    public final Object m(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        g_2.U(obj);
        CharSequence charSequence = (CharSequence) query;
        boolean blank = charSequence == null || i_2.E0(charSequence);
        k_2 unit = k_2.a;
        TvSearchFragment tvSearchFragment = fragment;
        if (blank) {
            TvSearchViewModel viewModel = tvSearchFragment.getViewModel();
            viewModel.getClass();
            viewModel.runSearch(true, new LoadSearchResultsJob(viewModel, null));
        } else {
            TvSearchViewModel viewModel2 = tvSearchFragment.getViewModel();
            // The text is trimmed, so " cat " and "cat" give the same query.
            String strTrim = i_2.W0(charSequence.toString()).toString();
            viewModel2.getClass();
            a1_2.p(strTrim, "query");
            viewModel2.query = strTrim;
            g1_2 searchJob = viewModel2.searchJob;
            // The earlier job is handled before searchJob is replaced, so only the newest search
            // stays referenced.
            if (searchJob != null) {
                searchJob.b(null);
            }
            viewModel2.searchJob = viewModel2.runSearch(true, new RetrySearchJob(viewModel2, strTrim, null));
        }
        return unit;
    }
}
