/*
 * Drives the bridge's content calls in the order a viewer uses them. A search gives titles, an id
 * gives its episode list, and an episode id from that list gives its detail with streams and
 * subtitles. Each step feeds the next. The subtitle links must come back rewritten to the local
 * proxy.
 */
package com.evderen.data.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evderen.data.model.response.EpisodeDetailResponse;
import com.evderen.data.model.response.EpisodeResponse;
import com.evderen.data.model.response.ListEpisodeResponse;
import com.evderen.data.model.response.MovieResponse;
import com.evderen.tv.server.LocalApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.StubServers;

/** Front end A's data through the bridge: search, an episode list, and one episode's streams and subtitles. */
@RunWith(RobolectricTestRunner.class)
public class EvderenBridgeTest {

    @Test
    public void searchThenEpisodesThenAPlayableEpisode() {
        StubServers.start();
        EvderenBridge.init(RuntimeEnvironment.getApplication());

        // Page 1 of the search; each returned title must contain the query case-insensitively.
        List<MovieResponse> found = EvderenBridge.search("lotus", 1);
        assertFalse(found.isEmpty());
        for (MovieResponse m : found) assertTrue(m.title, m.title.toLowerCase().contains("lotus"));

        ListEpisodeResponse list = EvderenBridge.getEpisodes(9001);
        assertEquals(7, list.episodes.size());
        // Index 1 of the list must be episode number 2, so the list comes back in episode order.
        EpisodeResponse second = list.episodes.get(1);
        assertEquals(Integer.valueOf(2), second.number);

        EpisodeDetailResponse detail = EvderenBridge.getEpisodeDetail(second.id);
        assertEquals(Integer.valueOf(2), detail.number);
        assertFalse(detail.streaming.subLinks.isEmpty());
        assertTrue(detail.streaming.subLinks.get(0), detail.streaming.subLinks.get(0).startsWith("http://127.0.0.1:" + LocalApiServer.getPort() + "/proxy/"));
        assertFalse(detail.subtitles.isEmpty());
    }

}
