/*
 * Runs a paged repository search and returns the hits mapped through movieMapper, or the
 * repository's exception, as a Kotlin Result.
 */
package app.movie.usecase

import app.mapper.MovieMapper
import app.mapper.mapList
import result.Failure
import result.ResultSuccess
import app.repository.MovieRepository

class SearchMoviesUseCase(
    private val movieRepository: MovieRepository,
    private val movieMapper: MovieMapper
) {
    suspend operator fun invoke(query: String, page: Int) =
        when (val result = movieRepository.search(page, query)) {
            is ResultSuccess -> Result.success(movieMapper.mapList<Any>(result.data))
            is Failure -> Result.failure(result.exception)
        }
}
