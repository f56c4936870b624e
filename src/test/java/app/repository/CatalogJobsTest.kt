/*
 * Runs MovieRepository's catalog and watch-list calls against the stub servers. EvderenBridge is
 * initialised on the Robolectric application before the repository is built.
 */
package app.repository

import app.evderen.request.EvderenRepository
import com.evderen.data.bridge.EvderenBridge
import com.evderen.data.model.response.MovieResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.ResultSuccess
import stubs.StubServers

/** Front end A's catalog and watch-list calls through MovieRepository, against the stubs. */
@RunWith(RobolectricTestRunner::class)
class CatalogJobsTest {
    private lateinit var repository: MovieRepository

    @Before
    fun setUp() {
        StubServers.start()
        EvderenBridge.init(RuntimeEnvironment.getApplication())
        repository = EvderenRepository(null, null, null, RuntimeEnvironment.getApplication(), null, null)
    }

    /**
     * A Failure result ends the test with a ClassCastException instead of returning data.
     */
    private fun <T> data(result: result.Result<T>): T = (result as ResultSuccess<T>).data

    @Test
    fun movieDetailIsTheRequestedTitle() = runBlocking {
        assertEquals("Iron Lotus", data(repository.getMovie(9002)).title)
    }

    @Test
    fun watchListAddShowsInMyListAndRemoveTakesItOut() = runBlocking {
        assertTrue(data(repository.addToWatchList(9001)))
        // The added title must appear on the first page of My List.
        assertTrue(data(repository.getMyList(1)).any { it.id == 9001L })

        // getRecommendations is the repository call RemoveFromWatchListUseCase uses. The next
        // assertion requires the title to be gone from My List.
        repository.getRecommendations(9001)
        assertFalse(data(repository.getMyList(1)).any { it.id == 9001L })
    }
}
