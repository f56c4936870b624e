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
import androidx.leanback.widget.b_2
import androidx.leanback.widget.d1_2
import androidx.leanback.widget.g0_2
import androidx.leanback.widget.h1_2
import androidx.leanback.widget.m1_2
import androidx.leanback.widget.y0_2
import androidx.leanback.widget.z0_2

import app.databinding.ErrorBinding
import app.databinding.MovieBinding
import app.databinding.ShimmerLayoutBinding
import com.evderen.android.tv.R
import com.evderen.domain.model.Movie
import ma.a1_2

/**
 * Base for leanback home screens: subclasses load data and handle selection, while this class
 * layers the movie info, shimmer and error views over the browse rows.
 */
abstract class HomeMovieFragment : BrowseSupportFragment(), z0_2, y0_2 {
    lateinit var movieBinding: MovieBinding
    lateinit var errorBinding: ErrorBinding
    lateinit var shimmerBinding: ShimmerLayoutBinding
    /**
     * This single adapter instance is handed to the browse fragment by bindRowsAdapter, so
     * subclasses fill rows through it.
     */
    val rowsAdapter = b_2(MovieListRowSelector())

    init {
        j0()?.x0?.setItemViewCacheSize(5)
    }

    /** Fades out the row above the selected one. */
    open fun dimPreviousRow(itemHolder: d1_2?, item: Any?, rowHolder: m1_2?, row: h1_2?) {
        val browse = j0() ?: return
        // Returns early when no row holder exists above the current selection.
        val previous = browse.l0(browse.x0.selectedPosition - 1) ?: return
        // Cancel leftover animations first so an earlier fade cannot override this one.
        previous.a.clearAnimation()
        previous.c.a?.clearAnimation()
        // A visible row drops to 0.3 before fading, while a row already at 0 stays hidden instead
        // of flashing back.
        if (previous.a.alpha > 0) {
            previous.a.alpha = 0.3f
        }
        if (previous.c.a.alpha > 0) {
            previous.c.a.alpha = 0.3f
        }
        // Both views fade to fully transparent over 300 ms.
        previous.a.animate().alpha(0f).setDuration(300).start()
        previous.c.a.animate().alpha(0f).setDuration(300).start()
    }

    override fun E(bundle: Bundle?) {
        super.E(bundle)
        // hide the headers
        o0(3)
        p1 = this
        val mainRowsAdapter = a1
        if (mainRowsAdapter != null) {
            val rows = mainRowsAdapter.a as RowsSupportFragment
            rows.O0 = this
            // The listener must be attached before the rows fragment creates its views, otherwise
            // this throws.
            if (rows.J0) {
                throw IllegalStateException("Item clicked listener must be set before views are created")
            }
        }
        o1 = this
    }

    fun hideMovieInfo(movie: Movie) {
        val cinemaInfo = movieBinding.layoutMovieInfo
        cinemaInfo.visibility = View.INVISIBLE
        listOf<View>(
            movieBinding.imageBackdropMovie,
            movieBinding.textMovieName,
            movieBinding.layoutMovieInfo,
            movieBinding.textOverview
        ).forEach { view ->
            view.clearAnimation()
            // The end action restores alpha to 1, so the view is fully opaque again for the next
            // movie.
            view.animate().alpha(0f).setDuration(300)
                .setInterpolator(DecelerateInterpolator()).withEndAction {
                    onMovieSelected(movie)
                    view.alpha = 1f
                }.start()
        }
    }

    fun showMovieInfo(movie: Movie) {
        val cinemaInfo = movieBinding.layoutMovieInfo
        cinemaInfo.visibility = View.VISIBLE
        movieBinding.textRating.text = "${movie.rating}"
        // An empty genre text leaves the previous genre on screen rather than blanking it.
        if (movie.genreText().isNotEmpty()) {
            movieBinding.textGenre.text = movie.genreText()
        }
        movieBinding.textOverview.text = movie.overview
    }

    open fun bindRowsAdapter() {
        val recycler = movieBinding.recyclerMovie
        // The rows list shows only when the subclass reports movies.
        recycler.isVisible = hasMovies()
        val adapter = rowsAdapter
        c1 = adapter
        // Wrap the row presenters with an extra invisible row presenter
        val selector = adapter.b ?: throw IllegalArgumentException("Adapter.getPresenterSelector() is null")
        // The presenters are rebuilt only when the selector changes, so repeated calls with the
        // same adapter skip this work.
        if (selector !== d1) {
            d1 = selector
            val presenters = selector.b()
            val invisibleRowPresenter = g0_2()
            // One extra slot for the invisible row: three row presenters give an array of four,
            // with the invisible one last.
            val allPresenters = arrayOfNulls<Presenter>(presenters.size + 1)
            System.arraycopy(allPresenters, 0, presenters, 0, presenters.size)
            allPresenters[allPresenters.size - 1] = invisibleRowPresenter
            c1.e(androidx.leanback.app.k_2(selector, invisibleRowPresenter, allPresenters))
        }
        if (f0 != null) {
            u0()
            val headers = Z0
            if (headers.w0 !== c1) {
                headers.w0 = c1
                headers.l0()
            }
        }
    }

    open fun setErrorVisible(visible: Boolean) {
        if (visible) {
            a1_2.p0(f0, errorBinding.root)
            // Focus goes to the retry button so the remote lands on it straight away.
            errorBinding.actionButton.requestFocus()
        } else {
            a1_2.r0(f0, errorBinding.root)
        }
    }

    fun setMovieVisible(visible: Boolean) {
        if (visible) {
            a1_2.p0(f0, movieBinding.root)
        } else {
            a1_2.r0(f0, movieBinding.root)
        }
    }

    fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            a1_2.p0(f0, shimmerBinding.root)
        } else {
            a1_2.r0(f0, shimmerBinding.root)
        }
    }

    abstract fun requestData()

    abstract fun hasMovies(): Boolean

    abstract fun onMovieSelected(movie: Movie)

    abstract fun reloadContent()

    private fun onRetryClicked() {
        // The error view is swapped for the shimmer before reloading, so a placeholder shows
        // during the new request.
        setErrorVisible(false)
        setShimmerVisible(true)
        requestData()
    }

    override fun K(hidden: Boolean) {
        val container = f0 as? ViewGroup ?: return
        // While hidden, children get focus first; while visible, the container is offered focus
        // before its children.
        container.descendantFocusability =
            if (hidden) ViewGroup.FOCUS_AFTER_DESCENDANTS else ViewGroup.FOCUS_BEFORE_DESCENDANTS
    }

    override fun O() {
        super.O()
        val browse = j0()
        browse?.x0?.windowAlignmentOffset =
            t().getDimensionPixelSize(R.dimen.dp_683)
    }

    override fun S(view: View, bundle: Bundle?) {
        super.S(view, bundle)
        // The adapter is bound before data is requested, so results have a list to land in.
        bindRowsAdapter()
        requestData()
    }

    override fun F(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = super.F(inflater, group, bundle)
        // Inflated without attaching; the roots are added to the browse view further down.
        movieBinding = MovieBinding.inflate(inflater, group, false)
        errorBinding = ErrorBinding.inflate(inflater, group, false)
        shimmerBinding = ShimmerLayoutBinding.inflate(inflater, group, false)

        // A width or height of -1 means match parent. Every overlay is inset by dp_150 on the
        // left, and the movie panel is dp_600 tall.
        movieBinding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            width = -1
            height = t().getDimensionPixelSize(R.dimen.dp_600)
            setMargins(
                t().getDimensionPixelSize(R.dimen.dp_150), 0, 0, 0
            )
        }

        shimmerBinding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            width = -1
            height = -1
            setMargins(t().getDimensionPixelSize(R.dimen.dp_150), 0, 0, 0)
        }

        errorBinding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            width = -1
            height = -1
            setMargins(t().getDimensionPixelSize(R.dimen.dp_150), 0, 0, 0)
        }

        val matrix = ColorMatrix()
        // Zero saturation renders the backdrop in grayscale.
        matrix.setSaturation(0f)

        val filter = ColorMatrixColorFilter(matrix)
        movieBinding.imageBackdropMovie.colorFilter = filter

        errorBinding.apply {
            imageView.setImageResource(R.drawable.ic_error_load_content)
            titleText.setText(R.string.title_cannot_load_content)
            messageText.setText(R.string.message_cannot_load_content)
            actionButton.setText(R.string.title_try_again)
            actionButton.setOnClickListener { onRetryClicked() }

        }

        view.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.colorBackground
            )
        )
        a1_2.q0(view, movieBinding.root)
        a1_2.q0(view, shimmerBinding.root)

        // The movie panel stays hidden until it is explicitly shown.
        setMovieVisible(false)

        return view
    }

    override fun d(itemHolder: d1_2?, item: Any?, rowHolder: m1_2?, row: h1_2?) {
        // Every selection change fades the row above the selected one.
        dimPreviousRow(itemHolder, item, rowHolder, row)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
