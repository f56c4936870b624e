package app.history;

import android.view.View;

import androidx.leanback.widget.b_2;
import androidx.leanback.widget.e0_2;
import androidx.leanback.widget.m0_2;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.history.TvHistoryFragment;

import java.util.List;

import ma.a1_2;

import movies.home.AndroidClientInfo;
import movies.home.NetworkInfoData;

/**
 * One collector class serves three flows, chosen by kind. The cast in each branch assumes the
 * flow's element type matches that kind.
 */
public final class HistoryStateCollector implements ld.e_2 {

    public final int kind;
    public final TvHistoryFragment fragment;

    public HistoryStateCollector(TvHistoryFragment tvHistoryFragment, int i) {
        this.kind = i;
        this.fragment = tvHistoryFragment;
    }

    // kind 0: history list, 1: movie events, any other: load error
    @Override
    public final Object a(Object obj, kotlin.coroutines.Continuation continuation) {
        int r0 = this.kind;
        TvHistoryFragment tvHistoryFragment = this.fragment;
        switch (r0) {
            case 0:
                List list = (List) obj;
                // A null list is ignored, so the shimmer stays visible and no row is added.
                if (list != null) {
                    int i = TvHistoryFragment.DEFAULT_INDEX;
                    tvHistoryFragment.setShimmerVisible(false);
                    if (!list.isEmpty()) {
                        b_2 rowAdapter = new b_2((AndroidClientInfo) tvHistoryFragment.stateHolder.getValue());
                        rowAdapter.g(list);
                        e0_2 header = new e0_2(tvHistoryFragment.u(R.string.title_history));
                        m0_2 row = new m0_2(header, rowAdapter);
                        b_2 rowsAdapter = tvHistoryFragment.adapter;
                        // Each non-empty emission inserts another row at index 0. Rows added
                        // earlier are not removed here.
                        rowsAdapter.c.add(0, row);
                        rowsAdapter.c(0, 1);
                        a1_2.p0(tvHistoryFragment.f0, tvHistoryFragment.clearHistoryBinding != null ? tvHistoryFragment.clearHistoryBinding.L : null);

                    } else {
                        // Empty history hides movie and error views. Focus moves to the back
                        // button only when both its binding and view exist.
                        tvHistoryFragment.setMovieVisible(false);
                        tvHistoryFragment.setErrorVisible(false);
                        if (tvHistoryFragment.backButtonBinding != null) {
                            View imageView = tvHistoryFragment.backButtonBinding.imageView;
                            if (imageView != null) {
                                imageView.requestFocus();
                            }
                        }
                        a1_2.p0(tvHistoryFragment.f0, tvHistoryFragment.noResultBinding != null ? tvHistoryFragment.noResultBinding.L : null);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                HistoryEvent historyEvent = (HistoryEvent) obj;
                // NoMovieUpdate does nothing. Event types other than the two handled below are
                // ignored as well.
                if (!a1_2.e(historyEvent, NoMovieUpdate.INSTANCE)) {
                    if (historyEvent instanceof MovieUpdate) {
                        tvHistoryFragment.hideMovieInfo(((MovieUpdate) historyEvent).movie);
                    } else if (historyEvent instanceof MovieDetailUpdate) {
                        tvHistoryFragment.showMovieInfo(((MovieDetailUpdate) historyEvent).movie);
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                NetworkInfoData networkInfoData = (NetworkInfoData) obj;
                int i2 = TvHistoryFragment.DEFAULT_INDEX;
                tvHistoryFragment.setMovieVisible(false);
                tvHistoryFragment.setShimmerVisible(false);
                tvHistoryFragment.setErrorVisible(true);
                return kotlin.Unit.INSTANCE;
        }
    }
}
