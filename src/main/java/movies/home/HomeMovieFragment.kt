/*
 * Builds an abstract leanback browse screen for movies with its headers turned off, stacking a
 * movie info panel, a shimmer placeholder and an error panel over the rows through ViewOverlays.
 * Android calls onCreate, then onCreateView, which inflates the three bindings, lays them out and
 * adds the movie and shimmer overlays, and then onViewCreated, which binds rowsAdapter and calls
 * the subclass's requestData. Selecting an item fades out the row above it, and the error panel's
 * button hides the error, shows the shimmer and requests the data again. Subclasses supply the
 * loading, the movie check and what choosing a movie does.
 */
package movies.home

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter

import app.databinding.ErrorBinding
import app.databinding.MovieBinding
import app.databinding.ShimmerLayoutBinding
import com.evderen.android.tv.R
import com.evderen.domain.model.Movie
import app.ui.ViewOverlays

abstract class HomeMovieFragment : BrowseSupportFragment(), OnItemViewClickedListener, OnItemViewSelectedListener {
    lateinit var movieBinding: MovieBinding
    lateinit var errorBinding: ErrorBinding
    lateinit var shimmerBinding: ShimmerLayoutBinding
    /**
     * bindRowsAdapter hands this same instance to the browse fragment, so rows that subclasses add
     * to it later reach the screen through the adapter's change notifications, without binding it
     * again.
     */
    val rowsAdapter = ArrayObjectAdapter(MovieListRowSelector())

    init {
        // This runs at construction, long before onCreateView; the safe calls make it do nothing
        // if the rows fragment or its grid does not exist yet. If they do exist, the grid keeps up
        // to five off-screen row views for reuse.
        rowsSupportFragment?.verticalGridView?.setItemViewCacheSize(5)
    }

    /** Fades out the row above the selected one. */
    open fun dimPreviousRow(itemHolder: Presenter.ViewHolder?, item: Any?, rowHolder: RowPresenter.ViewHolder?, row: Row?) {
        // The method returns early when there is no rows fragment or no holder for the row just
        // above the selected one.
        val browse = rowsSupportFragment ?: return
        val previous = browse.findRowViewHolderByPosition(browse.verticalGridView.selectedPosition - 1) ?: return
        previous.view.clearAnimation()
        previous.headerViewHolder?.view?.clearAnimation()
        // A row that is still visible drops straight to 0.3 so that the fade starts from there.
        // For example, a row at alpha 1 becomes 0.3 and then reaches 0 over 300 ms, while a row
        // already at 0 stays hidden.
        if (previous.view.alpha > 0) {
            previous.view.alpha = 0.3f
        }
        if (previous.headerViewHolder.view.alpha > 0) {
            previous.headerViewHolder.view.alpha = 0.3f
        }
        // The row and its header fade together to fully transparent, each over 300 ms.
        previous.view.animate().alpha(0f).setDuration(300).start()
        previous.headerViewHolder.view.animate().alpha(0f).setDuration(300).start()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // hide the headers
        headersState = HEADERS_DISABLED
        // Both listeners are set here, before any view exists, and onItemSelected forwards each
        // selection to dimPreviousRow.
        onItemViewSelectedListener = this
        onItemViewClickedListener = this
    }

    fun hideMovieInfo(movie: Movie) {
        val cinemaInfo = movieBinding.layoutMovieInfo
        // The info layout is hidden at once, so only the other three views show a visible fade,
        // while onMovieSelected waits for the backdrop's 300 ms fade to end.
        cinemaInfo.visibility = View.INVISIBLE
        listOf<View>(
            movieBinding.imageBackdropMovie,
            movieBinding.textMovieName,
            movieBinding.layoutMovieInfo,
            movieBinding.textOverview
        ).forEach { view ->
            view.clearAnimation()
            // The end action restores alpha to 1, so the view is fully opaque again for the next
            // movie; the backdrop's alone opens the movie, once.
            view.animate().alpha(0f).setDuration(300)
                .setInterpolator(DecelerateInterpolator()).withEndAction {
                    if (view === movieBinding.imageBackdropMovie) onMovieSelected(movie)
                    view.alpha = 1f
                }.start()
        }
    }

    fun showMovieInfo(movie: Movie) {
        val cinemaInfo = movieBinding.layoutMovieInfo
        cinemaInfo.visibility = View.VISIBLE
        movieBinding.textRating.text = "${movie.rating}"
        // An empty genre text leaves whatever textGenre showed before in place.
        if (movie.genreText().isNotEmpty()) {
            movieBinding.textGenre.text = movie.genreText()
        }
        movieBinding.textOverview.text = movie.description
    }

    open fun bindRowsAdapter() {
        val recycler = movieBinding.recyclerMovie
        // Called from onViewCreated before requestData, so this reflects hasMovies before the
        // first request.
        recycler.isVisible = hasMovies()
        // setAdapter wraps the row presenters with an extra invisible row presenter and hands the
        // adapter to the rows and headers once the view exists.
        adapter = rowsAdapter
    }

    open fun setErrorVisible(visible: Boolean) {
        if (visible) {
            ViewOverlays.showOverlay(view, errorBinding.root)
            // Focus moves to the retry button so that the remote can press it right away.
            errorBinding.actionButton.requestFocus()
        } else {
            ViewOverlays.hideOverlay(view, errorBinding.root)
        }
    }

    fun setMovieVisible(visible: Boolean) {
        if (visible) {
            ViewOverlays.showOverlay(view, movieBinding.root)
        } else {
            ViewOverlays.hideOverlay(view, movieBinding.root)
        }
    }

    fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            ViewOverlays.showOverlay(view, shimmerBinding.root)
        } else {
            ViewOverlays.hideOverlay(view, shimmerBinding.root)
        }
    }

    abstract fun requestData()

    abstract fun hasMovies(): Boolean

    abstract fun onMovieSelected(movie: Movie)

    abstract fun reloadContent()

    /**
     * The order hides the error, shows the placeholder, and only then asks the subclass to load
     * again.
     */
    open fun onRetryClicked() {
        setErrorVisible(false)
        setShimmerVisible(true)
        requestData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The method returns when there is no view or when it is not a ViewGroup.
        val container = view as? ViewGroup ?: return
        // While hidden, children are blocked from focus; while visible, the container is offered focus
        // before its children.
        container.descendantFocusability =
            if (hidden) ViewGroup.FOCUS_BLOCK_DESCENDANTS else ViewGroup.FOCUS_BEFORE_DESCENDANTS
    }

    override fun onResume() {
        super.onResume()
        val browse = rowsSupportFragment
        // Re-applied on each resume, this sets the offset at which the grid aligns the selected
        // row.
        browse?.verticalGridView?.windowAlignmentOffset =
            resources.getDimensionPixelSize(R.dimen.dp_683)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        bindRowsAdapter()
        // The adapter is attached before data is requested, so rows that arrive from the request
        // land in an adapter that is already bound.
        requestData()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = super.onCreateView(inflater, group, bundle)!!
        // Each binding is inflated against group but not attached to it; the ViewOverlays calls
        // below place the roots over the browse view.
        movieBinding = MovieBinding.inflate(inflater, group, false)
        errorBinding = ErrorBinding.inflate(inflater, group, false)
        shimmerBinding = ShimmerLayoutBinding.inflate(inflater, group, false)

        movieBinding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            // -1 equals MATCH_PARENT, so the panel spans the full width at a fixed height, with a
            // left margin of dp_150.
            width = -1
            height = resources.getDimensionPixelSize(R.dimen.dp_600)
            setMargins(
                resources.getDimensionPixelSize(R.dimen.dp_150), 0, 0, 0
            )
        }

        shimmerBinding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            width = -1
            height = -1
            setMargins(resources.getDimensionPixelSize(R.dimen.dp_150), 0, 0, 0)
        }

        errorBinding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            width = -1
            height = -1
            setMargins(resources.getDimensionPixelSize(R.dimen.dp_150), 0, 0, 0)
        }

        val matrix = ColorMatrix()
        // A saturation of 0 turns the backdrop image greyscale.
        matrix.setSaturation(0f)

        val filter = ColorMatrixColorFilter(matrix)
        movieBinding.imageBackdropMovie.colorFilter = filter

        errorBinding.apply {
            imageView.setImageResource(R.drawable.ic_error_load_content)
            titleText.setText(R.string.title_cannot_load_content)
            messageText.setText(R.string.message_cannot_load_content)
            actionButton.setText(R.string.title_try_again)
            // The retry button is the only route back from the error panel in this class.
            actionButton.setOnClickListener { onRetryClicked() }

        }

        view.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.colorBackground
            )
        )
        ViewOverlays.addOverlay(view, movieBinding.root)
        ViewOverlays.addOverlay(view, shimmerBinding.root)

        // As on a reload (onRetryClicked), the movie panel shows with the shimmer over it until
        // the content arrives; only an error or an empty list hides it.
        setMovieVisible(true)

        return view
    }

    override fun onItemSelected(itemHolder: Presenter.ViewHolder?, item: Any?, rowHolder: RowPresenter.ViewHolder?, row: Row?) {
        dimPreviousRow(itemHolder, item, rowHolder, row)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
