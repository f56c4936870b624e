/*
 * A Leanback TV screen of trending movies, driven by TvTrendingViewModel. Selecting a movie card
 * cancels any earlier detail fetch and starts one for that movie, while clicking it posts an
 * UpdateEvent to the view model's uiState. requestData runs the loading coroutine in
 * lifecycleScope, and reload and retry both call loadMovies. onTopEdge hands focus to the host
 * fragment's tab layout, which it finds two parent levels up.
 */
package com.evderen.android.tv.ui.trending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.lifecycleScope
import app.trending.HiltFragmentBase
import com.evderen.android.tv.ui.host.TvHostFragment
import com.evderen.data.bridge.TrendingPagination
import com.evderen.domain.model.Movie
import app.databinding.NoResultLayoutBaseBinding as LayoutNoResultBinding
import movies.home.HomeMovieFragment
import kotlinx.coroutines.launch
import app.trending.TrendingLoadCoroutine
import app.trending.UpdateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class TvTrendingFragment :
    HiltFragmentBase() {
    /**
     * Scoped to this fragment through viewModels(), so the selection, click, load and retry
     * handlers all share one instance.
     */
    val viewModel: TvTrendingViewModel by viewModels()

    private val listRowPresenter by lazy { ListRowPresenter() }

    /**
     * Set in onCreateView, and onTopEdge reads its root's focus.
     */
    var onCreateViewBinding: LayoutNoResultBinding? = null

    override fun hasMovies(): Boolean = false

    override fun dimPreviousRow(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?,
    ) {
        // Runs for every selection, movie or not, ahead of the base class handling.
        TrendingPagination.onSelected(this, item, row, rowViewHolder)
        super.dimPreviousRow(itemViewHolder, item, rowViewHolder, row)
        if (item is Movie) {
            val model = viewModel
            // Only the latest selected movie keeps loading
            model.selectJob?.cancel(null)
            // The job is stored so the next selection can cancel it: selecting A and then quickly
            // B cancels A's detail fetch.
            model.selectJob = model.launchJob(false) { model.fetchMovieDetail(item, true) }
        }
    }

    override fun onMovieSelected(movie: Movie) {
        // If either parent is missing or is not a TvHostFragment, the safe cast gives null and
        // nothing opens.
        val hostFragment = (parentFragment?.parentFragment as? TvHostFragment)
        hostFragment?.openMovieDetail(movie)
    }

    fun onTopEdge() {
        val hostFragment = (parentFragment?.parentFragment as? TvHostFragment)
        // Position inside the currently selected row, or -1 when that row's holder is not a
        // ListRowPresenter.ViewHolder.
        val gridView = (rowsSupportFragment.getRowViewHolder(rowsSupportFragment.selectedPosition) as? ListRowPresenter.ViewHolder)?.gridView
        val selectedIndex = gridView?.selectedPosition ?: -1
        if (hostFragment != null) {
            //focus on host fragment tab layout
            //if we are in the start of the list
            val errorBinding = errorBinding
            // The tab layout takes focus when there is no error binding, when the error view has
            // focus at index 0 or -1, or when the no-result root is focused; with the error view
            // focused at index 3, focus stays.
            if (errorBinding == null ||
                (errorBinding.root.hasFocus() && selectedIndex <= 0) ||
                onCreateViewBinding?.rootLayout?.isFocused == true
            ) {
                hostFragment.focusTabLayout()
            }
        }
    }

    override fun requestData() {
        lifecycleScope.launch {
            requestDataInternal(viewModel)
        }
    }

    /** Follows the loaded list, the selected movie and load errors of [model] while the screen lives. */
    private suspend fun requestDataInternal(model: TvTrendingViewModel) {
        // The coroutineScope returns only after the loading block and any children it starts have
        // finished.
        coroutineScope { (TrendingLoadCoroutine(this@TvTrendingFragment, null) as suspend CoroutineScope.() -> Unit)(this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        onCreateViewBinding = LayoutNoResultBinding.inflate(inflater, container, false)
        onCreateViewBinding?.root?.let {
            // Stretches the no-result root to fill its parent in both dimensions.
            val params = it.layoutParams as FrameLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = params
        }

        // The view returned comes from the base class, and the inflated binding is kept only in
        // the field.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /** A click on a card opens its movie: the info panel fades out, then onMovieSelected opens it. */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?,
    ) {
        // Items that are not movies are ignored.
        if (item is Movie) viewModel.uiState.value = UpdateEvent(item)
    }

    override fun reloadContent() {
        viewModel.loadMovies()
    }

    override fun onRetryClicked() {
        // Shows the loading state before the reload starts.
        setShimmerVisible(true)
        setErrorVisible(false)
        viewModel.loadMovies()
    }
}
