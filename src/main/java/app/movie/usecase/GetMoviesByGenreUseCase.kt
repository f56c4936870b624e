/*
 * Calls the repository's getMyList with an id, maps the returned data with movieMapper, and turns
 * the repository's success or failure into a Kotlin Result.
 */
package app.movie.usecase

import app.mapper.MovieMapper
import app.mapper.mapList
import result.Failure
import result.ResultSuccess
import app.repository.MovieRepository

class GetMoviesByGenreUseCase(
    private val movieRepository: MovieRepository,
    private val movieMapper: MovieMapper
) {
    suspend operator fun invoke(id: Int) = when (
        val result = movieRepository.getMyList(id)
    ) {
        is ResultSuccess -> Result.success(movieMapper.mapList<Any>(result.data))
        is Failure -> Result.failure(result.exception)
    }
}
