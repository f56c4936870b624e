/*
 * Looks up an id through the repository's getEmptyList and converts the outcome with
 * toMappedResult, applying episodeDetailMapper to the data.
 */
package app.movie.usecase

import app.mapper.EpisodeDetailMapper
import app.network.toMappedResult
import app.repository.MovieRepository

class GetEpisodeDetailUseCase(
    private val movieRepository: MovieRepository,
    private val episodeDetailMapper: EpisodeDetailMapper
) {
    suspend operator fun invoke(id: Long) = movieRepository
        .getEmptyList(id)
        .toMappedResult(episodeDetailMapper)
}
