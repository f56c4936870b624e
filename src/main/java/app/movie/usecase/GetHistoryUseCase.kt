/*
 * Loads the history from the repository and maps it to domain movies. If the repository fails, its
 * exception comes back unchanged inside a failed Kotlin Result.
 */
package app.movie.usecase

import result.Failure
import result.ResultSuccess
import app.mapper.HistoryMapper
import com.evderen.domain.model.Movie
import app.repository.MovieRepository

class GetHistoryUseCase(
    private val movieRepository: MovieRepository,
    private val historyMapper: HistoryMapper
) {
    suspend fun loadHistory(): Result<List<Movie>> {
        return when (val result = movieRepository.getHistory()) {
            is ResultSuccess -> Result.success(historyMapper.mapList(result.data))
            is Failure -> Result.failure(result.exception)
        }
    }
}
