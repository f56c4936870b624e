/*
 * Calls the repository's getFilterData with no arguments, maps the data through movieMapper on
 * success, and returns a Kotlin Result carrying either the list or the exception.
 */
package app.movie.usecase

import app.mapper.MovieMapper
import app.mapper.mapList
import result.Failure
import result.ResultSuccess
import app.repository.MovieRepository

class GetMoviesUseCase(
    private val movieRepository: MovieRepository,
    private val movieMapper: MovieMapper
) {
    suspend operator fun invoke() = when (val result = movieRepository.getFilterData()) {
        is ResultSuccess -> Result.success(movieMapper.mapList<Any>(result.data))
        is Failure -> Result.failure(result.exception)
    }
}
