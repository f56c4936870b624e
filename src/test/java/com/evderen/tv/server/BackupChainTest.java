/*
 * Checks BackupChain and its providers with StubServers started before each test. episodes()
 * returns two int arrays of episode numbers, the second shorter than the first in both cases here.
 * resolve() returns JSON naming the provider and a url routed through the given base's /proxy/hls/
 * path, whereas AnikotoProvider.stream gives an episode's manifest and subtitle URLs on the site
 * itself. The last test reaches the chain indirectly through EvderenBridge.getEpisodes.
 */
package com.evderen.tv.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.EpisodeResponse;
import com.evderen.tv.server.backup.AnikotoProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServers;

/** The backup stream sites (served by the stubs): each finds a title by its AniList name and lists its episodes. */
@RunWith(RobolectricTestRunner.class)
public class BackupChainTest {

    @Before
    public void stubs() {
        StubServers.start();
    }

    @Test
    public void aniwavesListsEpisodesAndResolvesADubThroughTheProxy() throws Exception {
        int[][] eps = BackupChain.episodes("aniwaves", 9001, 20_000);
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7}, eps[0]);
        assertArrayEquals(new int[]{1, 2, 3}, eps[1]);

        // resolve is given the local server base; the url it returns starts with that base plus
        // /proxy/hls/ and carries the upstream address percent-encoded, which is why the contains
        // check spells each slash as %2F.
        JSONObject app = new JSONObject(BackupChain.resolve(9001, "dub", 2, "http://127.0.0.1:8765"));
        assertEquals("aniwaves", app.getString("provider"));
        assertTrue(app.getString("url"), app.getString("url").startsWith("http://127.0.0.1:8765/proxy/hls/"));
        assertTrue(app.getString("url").contains("play.echovideo.ru%2Fhls%2F9001%2F2%2Fen"));
    }

    @Test
    public void anikotoListsEpisodesAndFindsAnEpisodesStreamAndSubtitles() throws Exception {
        int[][] eps = BackupChain.episodes("anikoto", 9007, 20_000);
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, eps[0]);
        assertArrayEquals(new int[]{1, 2, 3, 4, 5}, eps[1]);

        // Asked of one provider directly, stream returns URLs on the provider's own host, with no
        // proxy prefix.
        JSONObject stream = AnikotoProvider.stream(9007, "sub", 3);
        assertEquals("https://anikototv.to/hls/9007/3/ja/master.m3u8", stream.getString("url"));
        assertEquals("https://anikototv.to/subs/9007/3/en.vtt", stream.getJSONArray("subtitles").getJSONObject(0).getString("url"));
    }

    @Test
    public void aTitleReAnimeLacksGetsItsEpisodesFromTheBackupChain() {
        // Sound of the Sea (9008): reanime.to lists no servers for it; the backup sites list episodes 1 and 2.
        java.util.List<EpisodeResponse> episodes = EvderenBridge.getEpisodes(9008).episodes;
        // Two entries, and the second has number 2, so the merged list comes back in episode
        // order.
        assertEquals(2, episodes.size());
        assertEquals(Integer.valueOf(2), episodes.get(1).number);
    }
}
