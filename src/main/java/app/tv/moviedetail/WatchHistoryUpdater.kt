/*
 * Publishes a continue-watch entry built from the last episode, in list order, whose saved
 * position is above zero.
 */
package app.tv.moviedetail

import app.ui.model.ContinueWatch
import com.evderen.android.tv.ui.movie_detail.TvMovieDetailViewModel
import com.evderen.domain.model.Movie

internal suspend fun TvMovieDetailViewModel.updateWatchHistory(movie: Movie) {
    val episodes = animeEpisodeListUseCase.loadEpisodes(movie.id).getOrNull().orEmpty()
    // If no episode has progress, or the episode load fails, the existing watch-history value
    // stays unchanged.
    episodes.lastOrNull { it.position > 0L }?.let { episode ->
        watchHistoryMutable.value = ContinueWatch(
            -1L,
            -1L,
            movie.id,
            episode.id,
            episode.number,
            episode.position,
            0,
            0L,
            movie
        )
    }
}
