package usecase

import app.repository.MovieRepository

/** Puts a title on the watch list through the repository. */
class AddToWatchListUseCase(private val movieRepository: MovieRepository) {
    suspend operator fun invoke(id: Long) = movieRepository.addToWatchList(id)
}
