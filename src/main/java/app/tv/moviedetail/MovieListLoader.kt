/*
 * Fetches the movie's votes; a failed call yields an empty list, not an error, and loadRating then
 * gives 0.0.
 */
package app.tv.moviedetail

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailViewModel
import com.evderen.domain.model.Movie
import com.evderen.domain.model.Vote

internal suspend fun TvMovieDetailViewModel.loadVotes(movie: Movie): List<Vote> {
    return voteMovieUseCase.invoke(movie.id).getOrNull().orEmpty()
}
