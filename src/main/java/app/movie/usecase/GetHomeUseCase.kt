/*
 * Fetches home data from the repository and maps it into home rows. It returns a Kotlin Result
 * holding either the rows or the repository's exception.
 */
package app.movie.usecase

import result.Failure
import result.ResultSuccess
import app.mapper.HomeMapper
import app.ui.model.HomeRow as HomeData
import app.repository.MovieRepository

class GetHomeUseCase {
    constructor(
        movieRepository: MovieRepository,
        homeMapper: HomeMapper
    ) {
        this.movieRepository = movieRepository
        this.homeMapper = homeMapper
    }

    public final suspend fun loadHome(): Result<List<HomeData>> {
        // The when has no else branch, so Failure and ResultSuccess are the only outcomes
        // getHomeData can report.
        return when (val c = movieRepository.getHomeData()) {
            is Failure -> Result.failure(c.exception)
            is ResultSuccess -> {
                val homeDataList = c.data
                Result.success(homeMapper.mapList(homeDataList))
            }
        }
    }

    private final val movieRepository: MovieRepository
    private final val homeMapper: HomeMapper
}
