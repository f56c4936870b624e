/*
 * One FlowCollector class serves three flows, chosen by type. Type 0 takes lists of pairs and
 * rebuilds the fragment's rows, or shows a no-result overlay when the list is empty. Type 1 takes
 * MyListUpdate events and shows or hides movie info. Any other type treats each value as an error
 * and switches the fragment to its error state. Every branch returns Unit without suspending, and
 * all of them act on the same TvMyListFragment.
 */
package tv.mylist;

import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.myList.TvMyListFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import movies.home.MoviePresenter;

import app.databinding.NoResultLayoutBaseBinding;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.ui.ViewOverlays;
import kotlin.jvm.internal.Intrinsics;

public final class MyListUpdateObserver implements FlowCollector {
    public final int type;
    public final TvMyListFragment fragment;

    public MyListUpdateObserver(TvMyListFragment tvMyListFragment, int type) {
        this.type = type;
        this.fragment = tvMyListFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        TvMyListFragment tvMyListFragment = this.fragment;
        switch (this.type) {
            case 0:
                List<Pair> entries = (List) value;
                // A null list is ignored, leaving the shimmer and rows as they were.
                if (entries != null) {
                    int listMarker = TvMyListFragment.INITIAL_POSITION;
                    tvMyListFragment.setShimmerVisible(false);
                    if (!entries.isEmpty()) {
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                        for (Pair entry : entries) {
                            ArrayObjectAdapter rowsAdapter = tvMyListFragment.getRowsAdapter();
                            int size = rowsAdapter.size();
                            // The rows adapter is cleared inside the loop, so each pass empties it
                            // again. The built rows are only added after the loop, so every new
                            // ListRow survives.
                            if (size != 0) {
                                rowsAdapter.clear();
                            }
                            ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter((MoviePresenter) tvMyListFragment.presenterLazy.getValue());
                            // Only the pair's second element is used, and every row gets the same
                            // my-list title header.
                            rowAdapter.addAll(0, (Collection) entry.getSecond());
                            arrayList.add(new ListRow(new HeaderItem(tvMyListFragment.getString(R.string.title_my_list)), rowAdapter));
                        }
                        // Appending at size() puts the rows after whatever remains, and since the
                        // loop cleared the adapter, that is position 0.
                        tvMyListFragment.getRowsAdapter().addAll(tvMyListFragment.getRowsAdapter().size(), arrayList);
                        return unit;
                    }
                    // An empty list hides movie, error and shimmer and overlays the no-result
                    // layout; a missing binding passes null to showOverlay.
                    tvMyListFragment.setMovieVisible(false);
                    tvMyListFragment.setErrorVisible(false);
                    tvMyListFragment.setShimmerVisible(false);
                    View view = tvMyListFragment.getView();
                    NoResultLayoutBaseBinding bindingHolder = tvMyListFragment.getNoResultBinding();
                    ViewOverlays.showOverlay(view, bindingHolder != null ? bindingHolder.getRoot() : null);
                    return unit;
                }
                return unit;
            case 1:
                MyListUpdate myListUpdate = (MyListUpdate) value;
                // MyListNoUpdate and any subtype other than the two below are skipped; UpdateMovie
                // leads to hideMovieInfo, and UpdateMovieDetail leads to showMovieInfo.
                if (!Intrinsics.areEqual(myListUpdate, MyListNoUpdate.INSTANCE)) {
                    if (myListUpdate instanceof UpdateMovie) {
                        tvMyListFragment.hideMovieInfo(((UpdateMovie) myListUpdate).movie);
                    } else if (myListUpdate instanceof UpdateMovieDetail) {
                        tvMyListFragment.showMovieInfo(((UpdateMovieDetail) myListUpdate).movie);
                    }
                }
                return unit;
            default:
                // The failed load's message, as the view model's event flow carries it.
                Object error = value;
                // The error value is not read; only the visibility flags change.
                int errorMarker = TvMyListFragment.INITIAL_POSITION;
                tvMyListFragment.setMovieVisible(false);
                tvMyListFragment.setErrorVisible(true);
                tvMyListFragment.setShimmerVisible(false);
                return unit;
        }
    }
}
