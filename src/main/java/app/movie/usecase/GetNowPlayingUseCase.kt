package app.movie.usecase

import app.network.toResult
import app.repository.MovieRepository

class GetNowPlayingUseCase(private val movieRepository: MovieRepository) {
    /**
     * Returns getNowPlaying converted by toResult; no mapper is applied here.
     */
    suspend operator fun invoke() = movieRepository.getNowPlaying().toResult()
}
