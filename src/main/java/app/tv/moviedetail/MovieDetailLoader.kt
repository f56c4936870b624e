/*
 * Starts the vote, rating and watch-history loads concurrently within the caller's scope.
 */
package app.tv.moviedetail

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailViewModel
import com.evderen.domain.model.Movie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadMovieDetail(model: TvMovieDetailViewModel, movie: Movie) {
    val votes = async { model.loadVotes(movie) }
    val rating = async { model.loadRating(movie, votes) }
    val history = async { model.updateWatchHistory(movie) }
    // The rating job awaits the votes itself, so awaiting history and rating here waits for all
    // three jobs.
    history.await()
    rating.await()
}
