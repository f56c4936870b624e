/*
 * Fetches the schedule between start and end through the repository and maps it into
 * ReleaseCalendar entries. It returns them or the repository's exception as a Kotlin Result.
 */
package app.movie.usecase

import result.Failure
import result.ResultSuccess
import app.mapper.ReleaseCalendarMapper
import app.ui.model.ReleaseCalendar
import app.repository.MovieRepository

class GetReleaseCalendarUseCase(
    private val movieRepository: MovieRepository,
    private val releaseCalendarMapper: ReleaseCalendarMapper
) {
    /**
     * start and end are passed through as given, with no validation or reordering.
     */
    suspend fun loadReleaseCalendar(start: Long, end: Long): Result<List<ReleaseCalendar>> {
        return when (val c = movieRepository.getSchedule(
            start,
            end
        )) {
            is Failure -> Result.failure(c.exception)
            is ResultSuccess -> {
                val calendarList = c.data
                Result.success(releaseCalendarMapper.mapList(calendarList))
            }
        }
    }
}
