package app.movie.usecase

import app.network.toDataResult
import app.repository.MovieRepository

class GetNowPlayingUseCase(private val movieRepository: MovieRepository) {
    /**
     * Returns getNowPlaying converted by toDataResult; no mapper is applied here.
     */
    suspend operator fun invoke() = movieRepository.getNowPlaying().toDataResult()
}
