/*
 * Fetches recommendations for an id and converts the repository outcome with toResult, with no
 * mapping.
 */
package app.movie.usecase

import app.network.toResult
import app.repository.MovieRepository

class GetRecommendationsUseCase(private val movieRepository: MovieRepository) {
    suspend operator fun invoke(id: Long) = movieRepository.getRecommendations(id).toResult()
}
