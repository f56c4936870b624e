/*
 * Runs AnimeRepository over ApiClient's service with the outside hosts started by StubServers.
 * Each call reports through a DataCallback, so every test hands in a Result collector, and await()
 * keeps idling Robolectric's main looper so that callbacks posted there can run. The tests cover
 * search matching, the repository's own removal of titles not yet released, and the episode list
 * of one title.
 */
package com.evderen.tv.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evderen.tv.data.api.ApiClient;
import com.evderen.tv.data.model.AnimeSummary;
import com.evderen.tv.data.model.AnivexaEpisodeResponse;
import com.evderen.tv.engine.PlayabilityEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.StubServers;

/** Front end B's data path: Retrofit through LocalApiInterceptor to the local API handler, AniList and providers from the stubs. */
@RunWith(RobolectricTestRunner.class)
public class AnimeRepositoryTest {

    /**
     * Collects one callback outcome; done is set on both the success and the error path so that
     * await() can stop.
     */
    static final class Result<T> implements AnimeRepository.DataCallback<T> {
        T data;
        String error;
        boolean done;
        @Override public void onSuccess(T d) { data = d; done = true; }
        @Override public void onError(String m) { error = m; done = true; }

        /**
         * Polls for up to 20 seconds, idling the main looper and then sleeping 20 ms each round.
         * On timeout it returns with done still false and data null, so the assertions after it
         * fail instead of hanging.
         */
        Result<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 20_000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return this;
        }
    }

    /**
     * ApiClient.init runs before getService(), and every test builds a fresh repository with a new
     * PlayabilityEngine.
     */
    private static AnimeRepository repository() {
        StubServers.start();
        ApiClient.init(RuntimeEnvironment.getApplication());
        return new AnimeRepository(ApiClient.getService(), new PlayabilityEngine());
    }

    @Test
    public void searchFindsOnlyMatchingTitles() throws Exception {
        Result<List<AnimeSummary>> r = new Result<>();
        repository().searchAnime("lotus", 10, r);
        r.await();
        assertNull(r.error);
        assertEquals(2, r.data.size());
        assertEquals(9002, r.data.get(0).getId());
    }

    @Test
    public void searchLeavesOutTitlesNotYetReleased() throws Exception {
        Result<List<AnimeSummary>> r = new Result<>();
        AnimeRepository repository = repository();
        // The server does list it; the repository drops it.
        String raw = new String(com.evderen.tv.server.LocalApiHandler.handle("search",
                java.util.Collections.singletonMap("query", "fortress"), "http://127.0.0.1").data, "UTF-8");
        // Calls LocalApiHandler.handle directly to get the raw search JSON; seeing id 9010 there
        // shows that the empty result below comes from the repository's own filtering.
        assertTrue(raw, raw.contains("\"id\":9010"));
        repository.searchAnime("fortress", 10, r);
        r.await();
        assertNull(r.error);
        // The handler lists 9010, yet the repository hands back none of its results.
        assertEquals(0, r.data.size());
    }

    @Test
    public void episodesOfATitleComeFromTheProviders() throws Exception {
        Result<AnivexaEpisodeResponse> r = new Result<>();
        repository().getAnivexaEpisodes(9001, r);
        r.await();
        assertNull(r.error);
        // Seven episodes, the same count the episodes/9001 route returns in LocalApiRoutesTest.
        assertEquals(7, r.data.getEpisodes().size());
    }
}
