/*
 * Adds the movie to the watch list or removes it from the list. The inWatchList flag of the
 * current movie state is then set to match, when a movie is loaded.
 */
package app.tv.moviedetail

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailViewModel
import com.evderen.domain.model.Movie

internal suspend fun TvMovieDetailViewModel.updateWatchedState(watched: Boolean, movieId: Long) {
    if (watched) {
        addToWatchListUseCase(movieId)
        (movieStateMutable.value as Movie?)?.inWatchList = true
    } else {
        removeFromWatchListUseCase(movieId)
        (movieStateMutable.value as Movie?)?.inWatchList = false
    }
}
