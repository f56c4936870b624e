/*
 * Use case that empties the movie repository's database when invoked.
 */
package app.movie.usecase

import app.repository.MovieRepository

class ClearMovieCacheUseCase(private val movieRepository: MovieRepository) {
    suspend operator fun invoke() {
        movieRepository.clearDatabase()
    }
}
