/*
 * Loads the episodes for an id from the repository, maps the response to episode items and returns
 * them sorted. It turns the repository's Failure/ResultSuccess wrapper into a Kotlin Result.
 */
package app.movie.usecase

import result.Failure
import result.ResultSuccess
import app.mapper.EpisodeListMapper
import episode.EpisodeItem as Episode
import app.repository.MovieRepository
import com.evderen.data.model.response.ListEpisodeResponse

class GetEpisodesUseCase(
    private val movieRepository: MovieRepository,
    private val episodeMapper: EpisodeListMapper
) {
    suspend fun loadEpisodes(id: Long): Result<List<Episode>> {
        return when (val c = movieRepository.getEpisodes(id)) {
            is Failure -> Result.failure(c.exception)
            is ResultSuccess -> {
                val episodeList: ListEpisodeResponse = c.data
                // The sort is ascending and stable by number, so numbers 3, 1, 2 come out as 1, 2,
                // 3.
                Result.success(
                    (episodeMapper.map(episodeList) as List<Episode>).sortedWith(compareBy { it.number })
                )
            }
        }
    }
}
