package homescreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.tv.home.LaunchLoadsContinuation
import app.tv.home.MovieRow
import app.tv.home.MovieUpdate
import app.ui.model.ContinueWatchRow
import app.ui.model.MovieListRow
import app.ui.model.SliderRow
import com.evderen.android.tv.ui.home.TvHomeFragment
import com.evderen.android.tv.ui.home.TvHomeViewModel
import com.evderen.domain.model.Movie
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("UNCHECKED_CAST")
private fun <T> TvHomeViewModel.state(flow: MutableStateFlow<*>) = flow as MutableStateFlow<T>

/** A shelf of the home as the rows show it: its title and its movies or continue-watch entries. */
private fun toMovieRow(row: Any?): MovieRow? = when (row) {
    is MovieListRow -> MovieRow(row.shortcut.title, row.list, null)
    is ContinueWatchRow -> if (row.list.isEmpty()) null else MovieRow(row.shortcut.title, null, row.list)
    else -> null
}

/** The continue-watch shelf, or nothing when no title was watched part-way or it fails to load. */
private suspend fun continueRow(viewModel: TvHomeViewModel): MovieRow? =
    viewModel.continueWatchListUseCase(1).getOrNull()?.let { toMovieRow(it) }

/**
 * The home's load: the slider from the home data's slider row, and the shelves, continue watching
 * first. A failure reaches the fragment as a message (FragmentViewModel.safeCall), which shows the
 * error view.
 */
class LoadHomeCoroutine(private val viewModel: TvHomeViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rows = viewModel.homeUseCase.loadHome().getOrThrow()
        viewModel.state<SliderRow>(viewModel.homeState).value =
            rows.firstOrNull { it is SliderRow } as SliderRow? ?: SliderRow(emptyList<Movie>())
        viewModel.state<List<MovieRow>>(viewModel.heroState).value =
            listOfNotNull(continueRow(viewModel)) + rows.mapNotNull { toMovieRow(it) }
    }
}

/** Puts the continue-watch shelf, newly loaded, in place of the one shown (or first, when new). */
class RefreshContinueWatchCoroutine(private val viewModel: TvHomeViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state<List<MovieRow>>(viewModel.heroState)
        // Nothing to refresh before the shelves have loaded.
        if (state.value.isEmpty()) return
        val shelves = state.value.filter { it.continueWatches == null }
        state.value = listOfNotNull(continueRow(viewModel)) + shelves
    }
}

/**
 * Shows the focused title's info: the title at once, then (with loadDetail) its full detail once
 * loaded. A newer focus cancels the job first (TvHomeViewModel.updateContinueWatch).
 */
class UpdateContinueWatchCoroutine(
    private val loadDetail: Boolean,
    private val viewModel: TvHomeViewModel,
    private val movie: Movie,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state<Any>(viewModel.continueWatchState)
        state.value = MovieUpdate(movie)
        if (loadDetail) {
            viewModel.dataUseCase.loadMovie(movie.id).onSuccess { state.value = MovieUpdate(it) }
        }
    }
}

/** The home's collectors, run while the fragment is at least started. */
class RequestDataCoroutine(private val fragment: TvHomeFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED,
            LaunchLoadsContinuation(fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
