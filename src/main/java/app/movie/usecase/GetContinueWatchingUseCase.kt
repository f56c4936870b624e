/*
 * Fetches one page of continue-watching rows from the repository, maps them, and wraps them in a
 * single ContinueWatchRow whose header Shortcut comes from NativeConfig.
 */
package app.movie.usecase

import app.mapper.ContinueWatchRowMapper
import app.mapper.mapList
import app.nativeconfig.NativeConfig
import result.Failure
import result.ResultSuccess
import app.repository.MovieRepository
import app.ui.model.ContinueWatchRow
import com.evderen.domain.model.Shortcut

class GetContinueWatchingUseCase(
    private val movieRepository: MovieRepository,
    private val continueWatchMapper: ContinueWatchRowMapper
) {
    suspend operator fun invoke(page: Int) = when (
        val result = movieRepository.getContinueRows(page)
    ) {
        is ResultSuccess -> {
            val list = continueWatchMapper.mapList<Any>(result.data)
            // The Shortcut takes its name and slug from NativeConfig, an empty list and false; a
            // repository Failure becomes a failed Result with the same exception.
            Result.success(
                ContinueWatchRow(
                    Shortcut(
                        NativeConfig.getShortcutName(),
                        NativeConfig.getShortcutSlug(),
                        emptyList(),
                        false
                    ),
                    list
                )
            )
        }

        is Failure -> Result.failure(result.exception)
    }
}
