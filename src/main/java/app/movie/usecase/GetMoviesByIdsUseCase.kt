/*
 * Requests one page of movies for a list of ids through the repository's getRelated call and maps
 * them to domain movies. It returns them or the exception in a Kotlin Result.
 */
package app.movie.usecase

import result.Failure
import result.ResultSuccess
import app.mapper.MovieMapper
import app.mapper.mapList
import com.evderen.domain.model.Movie
import app.repository.MovieRepository

class GetMoviesByIdsUseCase(
    private val movieRepository: MovieRepository,
    private val movieMapper: MovieMapper
) {
    suspend fun loadMoviesByIds(
        page: Long,
        ids: List<Long>
    ): Result<List<Movie>> {
        // Neither page nor ids is checked here; both go to getRelated unchanged.
        return when (val c = movieRepository.getRelated(page, ids)) {
            is Failure -> Result.failure(c.exception)
            is ResultSuccess -> {
                val movieList = c.data
                Result.success(movieMapper.mapList(movieList))
            }
        }
    }
}
