/*
 * A Leanback history screen built on HiltBaseFragment, and it takes the HomeMovieCallbacks hooks.
 * onCreateView adds a back button, a clear-history button and a no-result layout on top of the
 * base view, sizing each from dimension resources. Selecting a Movie saves it to history through
 * the view model, cancelling any earlier save job first. Retry and reload run fetchHistory through
 * launchTask(true). The bindings live only between onCreateView and onDestroyView, and requestData
 * runs HistoryLoadCoroutine each time the lifecycle reaches STARTED.
 */
package com.evderen.android.tv.ui.history

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.evderen.android.tv.R
import com.evderen.domain.model.Movie
import app.databinding.ImageBindingBase
import app.databinding.NoResultLayoutBaseBinding
import app.databinding.SimpleTextBinding
import app.di.ConstantsHolder
import app.ui.ViewOverlays.addOverlay as attachChildView
import app.ui.ViewOverlays.showOverlay as ensureChildView
import app.history.HiltBaseFragment
import app.history.HistoryClickListener
import app.history.MovieUpdate
import home.HomeMovieCallbacks
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.history.HistoryLoadCoroutine
import app.history.fetchHistory
import app.history.launchTask
import app.history.saveHistory
import kotlinx.coroutines.CoroutineScope
import movies.home.MoviePresenter

class TvHistoryFragment :
    HiltBaseFragment(),
    HomeMovieCallbacks {
    /**
     * Scoped to this fragment, so the view model and its loadJob outlive view recreation.
     */
    val viewModel by viewModels<TvHistoryViewModel>()
    /**
     * Bound to the main looper and created only on first access.
     */
    private val lazyActionHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * These three bindings are non-null only between onCreateView and onDestroyView; every use
     * goes through safe calls.
     */
    @JvmField var clearHistoryBinding: SimpleTextBinding? = null
    @JvmField var backButtonBinding: ImageBindingBase? = null
    @JvmField var errorReportingBinding: NoResultLayoutBaseBinding? = null
    /**
     * Holds the Lazy itself rather than delegating to it, so callers read stateHolder.value, and
     * the MoviePresenter is built on that first read.
     */
    @JvmField val stateHolder = lazy { MoviePresenter() }

    override fun hasMovies(): Boolean = false

    /**
     * Runs the base behaviour first; only Movie items trigger a history save.
     */
    override fun dimPreviousRow(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?,
    ) {
        super.dimPreviousRow(itemViewHolder, item, rowViewHolder, row)
        if (item is Movie) {
            val model = viewModel
            // Only the latest history update keeps running
            model.loadJob?.cancel(null)
            model.loadJob = model.launchTask(false) { model.saveHistory(item, true) }
        }
    }

    override fun onMovieSelected(movie: Movie) {
        findNavController().navigate(ConstantsHolder.actionOpenMovie(movie))
    }

    /**
     * Swaps the error state back to the movie area before starting the refetch.
     */
    override fun onRetryClicked() {
        setMovieVisible(true)
        setErrorVisible(false)
        val model = viewModel
        model.launchTask(true) { model.fetchHistory() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base view is built first, because the overlays below are attached onto it.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        backButtonBinding =
            DataBindingUtil.inflate(inflater, R.layout.layout_button_back, container, false)
        // The cast expects FrameLayout.LayoutParams from inflating against container; null or
        // another params type throws here.
        backButtonBinding?.root?.layoutParams =
            (backButtonBinding?.root?.layoutParams as FrameLayout.LayoutParams)
                .apply {
                    width = resources.getDimensionPixelSize(R.dimen.dp_80)
                    height = resources.getDimensionPixelSize(R.dimen.dp_80)
                }
        // The back and clear buttons share HistoryClickListener and are told apart by its second
        // argument, 0 or 1.
        backButtonBinding?.imageView?.setOnClickListener(HistoryClickListener(this, 0))

        clearHistoryBinding =
            DataBindingUtil.inflate(inflater, R.layout.layout_button_clear_history, container, false)
        clearHistoryBinding?.root?.layoutParams =
            (clearHistoryBinding?.root?.layoutParams as FrameLayout.LayoutParams)
                .apply {
                    width = resources.getDimensionPixelSize(R.dimen.dp_188)
                    height = resources.getDimensionPixelSize(R.dimen.dp_48)
                    // Left and top margins of dp_300 and dp_632 place the clear button at a fixed
                    // spot in the frame.
                    setMargins(
                        resources.getDimensionPixelSize(R.dimen.dp_300),
                        resources.getDimensionPixelSize(R.dimen.dp_632),
                        0,
                        0,
                    )
                }
        clearHistoryBinding?.textView?.setOnClickListener(HistoryClickListener(this, 1))

        errorReportingBinding =
            DataBindingUtil.inflate(inflater, R.layout.layout_no_result, container, false)
        errorReportingBinding?.root?.layoutParams =
            (errorReportingBinding?.root?.layoutParams as FrameLayout.LayoutParams)
                .apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    marginStart = resources.getDimensionPixelSize(R.dimen.dp_150)
                }
        // Only the back button is attached here; the clear-history view is attached later in
        // setErrorVisible.
        attachChildView(rootView, backButtonBinding?.root)
        return rootView
    }

    /**
     * Dropping the bindings means the fragment keeps no views after its view is gone; onCreateView
     * builds new ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backButtonBinding = null
        clearHistoryBinding = null
        errorReportingBinding = null
    }

    /**
     * Passes view, which is null while there is no view, and the clear-history root, which is null
     * after onDestroyView.
     */
    override fun setErrorVisible(isVisible: Boolean) {
        super.setErrorVisible(isVisible)
        ensureChildView(view, clearHistoryBinding?.root)
    }

    override fun onItemClicked(
        view: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?,
    ) {
        // This runs first, so clicking a Movie also saves it to history before deleteState is set.
        dimPreviousRow(view, item, rowViewHolder, row as Row?)
        // Then the open event: the info fades out (hideMovieInfo) and onMovieSelected opens it.
        if (item is Movie) viewModel.deleteState.value = MovieUpdate(item)
    }

    /**
     * Does nothing while hidden or while the back button already has focus, so focus is not taken
     * from it.
     */
    override fun requestContentFocus() {
        if (isHidden) {
            return
        }
        if (backButtonBinding?.imageView?.isFocused == true) {
            return
        }
        clearHistoryBinding?.textView?.requestFocus()
    }

    override fun reloadContent() {
        viewModel.launchTask(true) { viewModel.fetchHistory() }
    }

    /**
     * repeatOnLifecycle starts the block each time the lifecycle reaches STARTED and cancels it
     * when it drops below STARTED.
     */
    override fun requestData() {
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, HistoryLoadCoroutine(this@TvHistoryFragment, null) as suspend CoroutineScope.() -> Unit) }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
