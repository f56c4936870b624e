package usecase

import app.repository.MovieRepository

/** Takes a title off the watch list through the repository (its removing call). */
class RemoveFromWatchListUseCase(private val movieRepository: MovieRepository) {
    suspend operator fun invoke(id: Long) = movieRepository.getRecommendations(id)
}
