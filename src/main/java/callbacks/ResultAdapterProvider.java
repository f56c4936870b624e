package callbacks;

import app.tv.home.ClickHandler;

import com.evderen.android.tv.ui.search.TvSearchFragment;

import kotlin.jvm.functions.Function0;

import ui.search.SearchResultAdapter;

/** Makes the search screen's result adapter; a click on a result goes to the fragment's onMovieClick. */
public final class ResultAdapterProvider implements Function0<SearchResultAdapter> {
    public final int id;
    public final TvSearchFragment fragment;

    public ResultAdapterProvider(int id, TvSearchFragment fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public SearchResultAdapter invoke() {
        return new SearchResultAdapter(new ClickHandler(7, fragment));
    }
}
