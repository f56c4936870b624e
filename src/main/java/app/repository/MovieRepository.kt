package app.repository

import app.history2.HistoryEntity
import com.evderen.data.model.response.ContinueWatchRowResponse
import com.evderen.data.model.response.EpisodeDetailResponse
import com.evderen.data.model.response.HomeResponse
import com.evderen.data.model.response.ListEpisodeResponse
import com.evderen.data.model.response.MovieResponse
import com.evderen.data.model.response.ReleaseCalendarResponse
import com.evderen.data.model.response.VoteResponse
import result.Result

/**
 * The catalog, watch list and history calls of front end A. Each call answers a [Result]:
 * ResultSuccess with the data, or Failure with the error that stopped it.
 */
interface MovieRepository {
    suspend fun getHomeData(): Result<List<HomeResponse>>

    suspend fun getMovie(id: Long): Result<MovieResponse>

    suspend fun getEpisodes(id: Long): Result<ListEpisodeResponse>

    /** The votes of episode [id]; no source keeps them, so the list is empty. */
    suspend fun getEpisodeDetail(id: Long): Result<List<VoteResponse>>

    /** The detail of episode [id] with its streams and subtitles. */
    suspend fun getEmptyList(id: Long): Result<EpisodeDetailResponse>

    suspend fun getRelated(page: Long, ids: List<Long>): Result<List<MovieResponse>>

    suspend fun search(page: Int, query: String): Result<List<MovieResponse>>

    suspend fun searchMovies(keyword: String, page: Int): Result<List<MovieResponse>>

    suspend fun getFilterData(): Result<List<MovieResponse>>

    suspend fun getSchedule(start: Long, end: Long): Result<List<ReleaseCalendarResponse>>

    suspend fun getContinueRows(page: Int): Result<List<ContinueWatchRowResponse>>

    suspend fun getMyList(page: Int): Result<List<MovieResponse>>

    suspend fun addToWatchList(id: Long): Result<Boolean>

    /** Removes [id] from the watch list. */
    suspend fun getRecommendations(id: Long): Result<Boolean>

    suspend fun getHistory(): Result<List<HistoryEntity>>

    /** Deletes the stored history rows. */
    suspend fun getNowPlaying(): Result<Unit>

    suspend fun clearDatabase(): Result<Unit>
}
