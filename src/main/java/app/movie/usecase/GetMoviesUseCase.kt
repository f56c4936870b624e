package app.movie.usecase

import app.mapper.MovieMapper
import app.mapper.mapList
import app.network.Failure
import app.network.ResultSuccess
import app.repository.MovieRepository

class GetMoviesUseCase(
    private val movieRepository: MovieRepository,
    private val movieMapper: MovieMapper
) {
    /**
     * Wraps getFilterData in a Kotlin Result: the mapped list on success, the repository's
     * throwable on failure.
     */
    suspend operator fun invoke() = when (val result = movieRepository.getFilterData()) {
        is ResultSuccess -> Result.success(movieMapper.mapList(result.data))
        is Failure -> Result.failure(result.throwable)
    }
}
