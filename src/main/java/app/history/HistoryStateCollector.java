/*
 * Applies values emitted by the history screen's flows to a TvHistoryFragment, turning them into
 * view changes. For a list it either builds the history row or, when the list is empty, shows an
 * empty-state overlay. Each branch returns Unit at once and never suspends.
 */
package app.history;

import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.history.TvHistoryFragment;

import java.util.List;

import movies.home.MoviePresenter;
import app.ui.ViewOverlays;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryStateCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final int kind;
    public final TvHistoryFragment fragment;

    public HistoryStateCollector(TvHistoryFragment tvHistoryFragment, int i) {
        this.kind = i;
        this.fragment = tvHistoryFragment;
    }

    // kind 0: history list, 1: movie events, any other: load error
    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        int r0 = this.kind;
        TvHistoryFragment tvHistoryFragment = this.fragment;
        switch (r0) {
            case 0:
                List list = (List) obj;
                // A null list is ignored entirely, which leaves the shimmer as it was.
                if (list != null) {
                    int i = TvHistoryFragment.DEFAULT_INDEX;
                    tvHistoryFragment.setShimmerVisible(false);
                    if (!list.isEmpty()) {
                        // Each emission builds a new row adapter that uses the fragment's
                        // MoviePresenter held in stateHolder.
                        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter((MoviePresenter) tvHistoryFragment.stateHolder.getValue());
                        rowAdapter.addAll(0, list);
                        HeaderItem header = new HeaderItem(tvHistoryFragment.getString(R.string.title_history));
                        ListRow row = new ListRow(header, rowAdapter);
                        ArrayObjectAdapter rowsAdapter = tvHistoryFragment.getRowsAdapter();
                        // Inserted at position 0, so the history row sits above any rows already
                        // in the adapter.
                        rowsAdapter.add(0, row);
                        // The overlay gets the clear-history binding's root, or null when that
                        // binding is absent.
                        ViewOverlays.showOverlay(tvHistoryFragment.getView(), tvHistoryFragment.clearHistoryBinding != null ? tvHistoryFragment.clearHistoryBinding.getRoot() : null);

                    } else {
                        // For empty history, the movie panel and error view are hidden, focus
                        // moves to the back button if it exists, and the error-reporting overlay
                        // is shown.
                        tvHistoryFragment.setMovieVisible(false);
                        tvHistoryFragment.setErrorVisible(false);
                        if (tvHistoryFragment.backButtonBinding != null) {
                            View imageView = tvHistoryFragment.backButtonBinding.imageView;
                            if (imageView != null) {
                                imageView.requestFocus();
                            }
                        }
                        ViewOverlays.showOverlay(tvHistoryFragment.getView(), tvHistoryFragment.errorReportingBinding != null ? tvHistoryFragment.errorReportingBinding.getRoot() : null);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                HistoryEvent historyEvent = (HistoryEvent) obj;
                // NoMovieUpdate is dropped, and any event type other than the two checked below
                // also does nothing.
                if (!Intrinsics.areEqual(historyEvent, NoMovieUpdate.INSTANCE)) {
                    if (historyEvent instanceof MovieUpdate) {
                        tvHistoryFragment.hideMovieInfo(((MovieUpdate) historyEvent).movie);
                    } else if (historyEvent instanceof MovieDetailUpdate) {
                        tvHistoryFragment.showMovieInfo(((MovieDetailUpdate) historyEvent).movie);
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                // The emitted value itself is not read; any emission switches the screen to the
                // error view.
                Object networkInfoData = obj;
                int i2 = TvHistoryFragment.DEFAULT_INDEX;
                tvHistoryFragment.setMovieVisible(false);
                tvHistoryFragment.setShimmerVisible(false);
                tvHistoryFragment.setErrorVisible(true);
                return kotlin.Unit.INSTANCE;
        }
    }
}
