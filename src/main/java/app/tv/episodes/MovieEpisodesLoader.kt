/*
 * Loads a movie's episodes through the view model's use case and publishes them to
 * episodeListState as titled groups, or passes any failure to handleError.
 */
package app.tv.episodes

import com.evderen.android.tv.ui.episodeList.TvEpisodeListViewModel
import com.evderen.domain.model.Movie
import java.util.Locale

class MovieEpisodesLoader constructor(
    val model: TvEpisodeListViewModel,
    val movie: Movie
) {
    suspend fun load() {
        model.getListEpisodeUseCase.loadEpisodes(movie.id).onSuccess { episodes ->
            // Ranges of 100 episodes by number; each is labelled with its first and last episode number
            model.episodeListState.value = (
                episodes.sortedBy { it.number }.chunked(100)
                    .map { items ->
                        val title = String.format(Locale.getDefault(), "%03d-%03d", items.first().number, items.last().number)
                        // For example, sorted episodes numbered 1 to 250 give 001-100, 101-200 and
                        // 201-250.
                        title to items
                    }
            )
        }.onFailure {
            model.handleError(it)
        }
    }
}
