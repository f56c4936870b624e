/*
 * Runs a keyword search for one page of movies through the repository and maps the results to
 * domain movies. It returns them or the repository's exception in a Kotlin Result.
 */
package app.movie.usecase

import result.Failure
import result.ResultSuccess
import app.mapper.MovieMapper
import com.evderen.domain.model.Movie
import app.repository.MovieRepository

class SearchMoviesUseCase2 {
    constructor(
        movieRepository: MovieRepository,
        movieMapper: MovieMapper
    ) {
        this.movieRepository = movieRepository
        this.movieMapper = movieMapper
    }

    public final suspend fun searchMovies(keyword: String, page: Int): Result<List<Movie>> {
        // keyword and page reach the repository unchanged, so an empty keyword or a zero page is
        // not rejected here.
        return when (val c = movieRepository.searchMovies(keyword, page)) {
            is Failure -> Result.failure(c.exception)
            is ResultSuccess -> {
                val movieList = c.data
                Result.success(movieMapper.mapList(movieList))
            }
        }
    }

    private final val movieRepository: MovieRepository
    private final val movieMapper: MovieMapper
}
