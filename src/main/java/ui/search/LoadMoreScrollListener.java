/*
 * Pages search results as the user scrolls: on every scroll callback it measures the list, finds
 * the adapter position of the first visible child, and once the unseen tail is short enough it
 * bumps currentPage and asks the view model to fetch that page for the trimmed search text. The
 * loading flag blocks further requests until the item count grows past previousTotal, so each page
 * is requested once per growth of the list.
 */
package ui.search;

import androidx.recyclerview.widget.OrientationHelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SearchBaseBinding;

import com.evderen.android.tv.ui.search.TvSearchFragment;
import com.evderen.android.tv.ui.search.TvSearchViewModel;

import kotlin.text.StringsKt;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

import movies.home.LayoutHelper;
import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final SearchBaseBinding binding;
    /**
     * Page one is taken as already loaded; the first request asks for page 2.
     */
    public int currentPage = 1;
    public final TvSearchFragment fragment;
    public LayoutHelper layoutHelper;
    /**
     * Starts true so nothing is requested until the first items arrive and raise the count above
     * previousTotal, which starts at zero.
     */
    public boolean loading = true;
    public int previousTotal;
    public int totalItemCount;
    public int visibleItemCount;

    public LoadMoreScrollListener(TvSearchFragment tvSearchFragment, SearchBaseBinding searchBaseBinding) {
        this.fragment = tvSearchFragment;
        this.binding = searchBaseBinding;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        int firstVisiblePosition;
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.layoutHelper = new LayoutHelper(recyclerView);
        this.visibleItemCount = recyclerView.getChildCount();
        LayoutHelper layoutHelper = this.layoutHelper;
        RecyclerView.LayoutManager layoutManager = layoutHelper != null ? layoutHelper.layoutManager : null;
        this.totalItemCount = layoutManager != null ? layoutManager.getItemCount() : 0;
        LayoutHelper layoutHelper2 = this.layoutHelper;
        if (layoutHelper2 != null) {
            RecyclerView.LayoutManager layoutManager2 = layoutHelper2.layoutManager;
            int childCount = layoutManager2 != null ? layoutManager2.getChildCount() : 0;
            OrientationHelper orientationHelper;
            // Visible bounds are measured along the scroll axis: vertical when the layout manager
            // scrolls vertically, horizontal otherwise.
            if (layoutManager2 != null && layoutManager2.canScrollVertically()) {
                orientationHelper = OrientationHelper.createOrientationHelper(layoutManager2, OrientationHelper.VERTICAL);
            } else {
                orientationHelper = OrientationHelper.createOrientationHelper(layoutManager2, OrientationHelper.HORIZONTAL);
            }
            int start = orientationHelper.getStartAfterPadding();
            int end = orientationHelper.getEndAfterPadding();
            firstVisiblePosition = -1;
            int step = childCount > 0 ? 1 : -1;
            View view = null;
            // Find the first child that is at least partly visible
            for (int index = 0; index != childCount; index += step) {
                View child = layoutManager2 != null ? layoutManager2.getChildAt(index) : null;
                int childStart = orientationHelper.getDecoratedStart(child);
                int childEnd = orientationHelper.getDecoratedEnd(child);
                // A child counts as visible when its decorated span overlaps the padded viewport;
                // with no overlapping child the position stays -1.
                if (childStart < end && childEnd > start) {
                    view = child;
                    break;
                }
            }
            if (view != null) {
                layoutHelper2.recyclerView.getClass();
                RecyclerView.ViewHolder viewHolder = layoutHelper2.recyclerView.getChildViewHolder(view);
                if (viewHolder != null) {
                    firstVisiblePosition = viewHolder.getAbsoluteAdapterPosition();
                }
            }
        } else {
            firstVisiblePosition = 0;
        }
        if (this.loading) {
            int total = this.totalItemCount;
            // A request that adds no items leaves loading true, which stops any further page
            // requests.
            if (total > this.previousTotal) {
                this.loading = false;
                this.previousTotal = total;
            }
        }
        if (this.loading) {
            return;
        }
        int remaining = this.totalItemCount - this.visibleItemCount;
        // Example: 20 items, 6 attached children and the first visible at 9 give remaining 14 and
        // threshold 14, so the next page is requested.
        int threshold = firstVisiblePosition + 5;
        // Request the next page when close to the end of the list
        if (remaining <= threshold) {
            this.currentPage++;
            TvSearchViewModel viewModel = this.fragment.getViewModel();
            String strTrim = StringsKt.trim((CharSequence) this.binding.searchText.getText().toString()).toString();
            viewModel.getClass();
            Intrinsics.checkNotNullParameter(strTrim, "query");
            Job searchJob = viewModel.searchJob;
            // Any running search job is cancelled so only this page fetch stays active in
            // searchJob.
            if (searchJob != null) {
                searchJob.cancel((CancellationException) null);
            }
            viewModel.searchJob = viewModel.launch(false, new FetchSearchResultsJob(viewModel, this.currentPage, strTrim, null));
            // Set after launching, so further scrolls wait for the new page to grow the item
            // count.
            this.loading = true;
        }
    }
}
