/*
 * Calls the repository's getEpisodeDetail with an id and maps each returned item to Vote through
 * voteMapper; a repository Failure becomes a failed Result with its exception.
 */
package app.movie.usecase

import app.mapper.VoteMapper
import app.mapper.mapList
import com.evderen.domain.model.Vote
import result.Failure
import result.ResultSuccess
import app.repository.MovieRepository

class GetVotesUseCase(
    private val movieRepository: MovieRepository,
    private val voteMapper: VoteMapper
) {
    suspend operator fun invoke(id: Long) = when (val result = movieRepository.getEpisodeDetail(id)) {
        is ResultSuccess -> Result.success(voteMapper.mapList<Vote>(result.data))
        is Failure -> Result.failure(result.exception)
    }
}
