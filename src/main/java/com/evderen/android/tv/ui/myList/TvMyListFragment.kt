/*
 * Shows the user's movie list on a TV screen built from leanback rows, and hands movie selection
 * and back presses to a TvHostFragment two levels up the fragment tree. MyListMoviesLoader jobs
 * start through model.launchJob on retry, when the fragment is shown again, on reload and on
 * pause. The first request runs MyListInitialLoader in the lifecycle scope instead. Each
 * dimPreviousRow call on a Movie cancels model.job before storing a new one.
 */
package com.evderen.android.tv.ui.myList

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
import com.evderen.android.tv.ui.host.TvHostFragment
import com.evderen.domain.model.Movie
import app.databinding.NoResultLayoutBaseBinding
import home.HomeBackHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import tv.mylist.MovieFavoriteUpdater
import tv.mylist.HiltFragment as MyListFragment
import tv.mylist.launchJob
import movies.home.MoviePresenter
import tv.mylist.MyListInitialLoader
import tv.mylist.MyListMoviesLoader

class TvMyListFragment : MyListFragment(), HomeBackHandler {

    companion object{
        const val INITIAL_POSITION = 0
    }

    /**
     * Always reports no movies, whatever the model holds.
     */
    override fun hasMovies(): Boolean = false
    /**
     * Set in onCreateView and null until then.
     */
    var noResultBinding: NoResultLayoutBaseBinding? = null
    val model: TvMyListViewModel by viewModels()
    val loadMutex by lazy { Mutex() }
    @JvmField val presenterLazy = lazy { MoviePresenter() }

    override fun dimPreviousRow(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // The base behaviour runs for every item, and only Movie items also start a job.
        super.dimPreviousRow(itemViewHolder, item, rowViewHolder, row)

        if (item is Movie) {
            // Only the latest request for a movie is kept running
            model.job?.cancel(null)
            model.job = model.launchJob(false, MovieFavoriteUpdater(true, model, item, null))
        }
    }

    override fun onMovieSelected(movie: Movie) {
        // The host is the grandparent fragment. If it is missing or is not a TvHostFragment, the
        // selection is silently dropped.
        val hostFragment = parentFragment?.parentFragment
        if (hostFragment is TvHostFragment) {
            hostFragment.openMovie(movie)
        }
    }

    override fun onRetryClicked() {
        // Shows movies and shimmer and hides the error before the loader starts.
        setMovieVisible(true)
        setErrorVisible(false)
        setShimmerVisible(true)
        model.launchJob(true, MyListMoviesLoader(model, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        noResultBinding = NoResultLayoutBaseBinding.inflate(inflater, container, false)
        // Makes the no-result view fill its parent, overriding the size from the layout file.
        noResultBinding?.root?.let { view ->
            val params = view.layoutParams as FrameLayout.LayoutParams
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            params.height = FrameLayout.LayoutParams.MATCH_PARENT
            view.layoutParams = params
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (item is Movie) onMovieSelected(item)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Becoming visible reloads the list, while hiding does nothing.
            model.launchJob(true, MyListMoviesLoader(model, null))
        }
    }

    override fun onBackPressed() {
        val hostFragment = parentFragment?.parentFragment
        val row = rowsSupportFragment.getRowViewHolder(rowsSupportFragment.selectedPosition) as? ListRowPresenter.ViewHolder
        val gridView = row?.gridView
        // Falls back to -1 when no grid is found, which also passes the position <= 0 test.
        val position = gridView?.selectedPosition ?: -1
        // Back goes to the host when no item is focused, the first item is, or the retry button is
        if (hostFragment is TvHostFragment) {
            // && binds tighter than ||, so the three cases are separate. Focus on item 0 hands
            // back to the host, but focus on item 2 does not, and then back does nothing.
            if (row?.selectedItemViewHolder == null || row.selectedItemViewHolder.view.hasFocus() && position <= 0 || errorBinding.actionButton.isFocused) {
                hostFragment.onChildBackPressed()
            }
        }
    }

    override fun reloadContent() {
        model.launchJob(true, MyListMoviesLoader(model, null))
    }

    override fun requestData() {
        // lifecycleScope cancels this coroutine when the fragment is destroyed.
        lifecycleScope.launch(block = MyListInitialLoader(this, null))
    }

    override fun onPause() {
        super.onPause()
        // Unlike reloadContent and onRetryClicked, this passes false as the first launchJob
        // argument.
        model.launchJob(false, MyListMoviesLoader(model, null))
    }
}
