/*
 * Removes the movie's continue-watch entry, then sets watch history to null on success or passes
 * the error to handleError.
 */
package app.tv.moviedetail

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailViewModel

internal suspend fun TvMovieDetailViewModel.clearContinueWatch(movieId: Long) {
    removeContinueWatchUseCase(movieId)
        .onSuccess { watchHistoryMutable.value = null }
        .onFailure { handleError(it) }
}
