/*
 * Loads the full movie, sets its vote-based rating and watch-list flag, publishes it as movie
 * state, then loads related movies. Votes arrive through a Deferred, so the vote request overlaps
 * the movie request.
 */
package app.tv.moviedetail

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailViewModel
import com.evderen.domain.model.Movie
import com.evderen.domain.model.Vote
import kotlinx.coroutines.Deferred
import kotlin.math.roundToLong

internal suspend fun TvMovieDetailViewModel.loadRating(movie: Movie, votesDeferred: Deferred<List<Vote>>): Result<Movie> {
    val movieResult = animeRepository.loadMovie(movie.id)
    // On failure the error is reported and returned without awaiting votes or touching movie
    // state.
    movieResult.exceptionOrNull()?.let { exception ->
        handleError(exception)
        return movieResult
    }

    val loadedMovie = movieResult.getOrThrow()
    val votes = votesDeferred.await()
    // Share of likes among all votes on a ten-point scale, rounded to one decimal
    val rating = if (votes.isEmpty()) 0.0 else (votes.sumOf { it.likes } * 10f / votes.sumOf { it.likes + it.dislikes }.coerceAtLeast(1)).toDouble()
    // For example, 7 likes and 2 dislikes give 70/9 ≈ 7.78, which is scaled to 77.8, rounded to
    // 78, and becomes 7.8.
    loadedMovie.rating = (rating * 10.0).roundToLong() / 10.0
    loadedMovie.inWatchList = localWatchListUseCase.getIds().contains(loadedMovie.id)
    movieStateMutable.value = loadedMovie

    if (loadedMovie.genres.isEmpty()) return movieResult

    // Uses up to two random genre ids; a failed load leaves the previous related list in place.
    relatedMovieUseCase.loadMoviesByIds(
        loadedMovie.id,
        loadedMovie.genres.map { it.id }.shuffled().take(2)
    ).onSuccess { relatedMoviesMutable.value = it }
    return movieResult
}
