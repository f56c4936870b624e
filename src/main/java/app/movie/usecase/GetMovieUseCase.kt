/*
 * Loads one movie by id and converts the repository's MovieResponse into the domain Movie. Either
 * the movie or the repository's exception is wrapped in a Kotlin Result.
 */
package app.movie.usecase

import result.Failure
import result.ResultSuccess
import app.mapper.MovieMapper
import com.evderen.domain.model.Movie
import app.repository.MovieRepository
import com.evderen.data.model.response.MovieResponse

class GetMovieUseCase {
    constructor(
        movieRepository: MovieRepository,
        movieMapper: MovieMapper
    ) {
        this.movieRepository = movieRepository
        this.movieMapper = movieMapper
    }

    public final suspend fun loadMovie(id: Long): Result<Movie> {
        return when (val c = movieRepository.getMovie(id)) {
            is Failure -> Result.failure(c.exception)
            is ResultSuccess -> {
                // Only this branch reaches the mapper, so on Failure toMovie is never called.
                val movieResponse: MovieResponse = c.data
                Result.success(movieMapper.toMovie(movieResponse))
            }
        }
    }

    private final val movieRepository: MovieRepository
    private final val movieMapper: MovieMapper
}
