/*
 * Passes the id to the repository's addToWatchList and converts its outcome with toResult.
 */
package app.movie.usecase

import app.network.toResult
import app.repository.MovieRepository

class GetMovieByIdUseCase(private val movieRepository: MovieRepository) {
    suspend operator fun invoke(id: Long) = movieRepository.addToWatchList(id).toResult()
}
