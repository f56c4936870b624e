/*
 * Feeds each movie-state value to MovieSetupLambda; collectLatest cancels handling of an older
 * state once a newer one arrives.
 */
package app.tv.moviedetail

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectMovieState(fragment: TvMovieDetailFragment) {
    fragment.viewModel.movieState.collectLatest(MovieSetupLambda(fragment, null) as suspend (Any?) -> Unit)
}
