/*
 * Requests each route family of LocalApiServer over its real socket and checks what comes back:
 * catalogue search, filtering and paging; one title's info and episodes; a stream whose manifest,
 * media playlist and segment all stay on the server's /proxy/ paths; and subtitles served as
 * WebVTT. start() starts StubServers before the server and records its base URL. get() requires
 * status 200 on every request, so any failing route names its URL.
 */
package com.evderen.tv.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import stubs.StubServers;

/** The local API server's route families over its real socket, with the outside hosts served by the stubs. */
@RunWith(RobolectricTestRunner.class)
public class LocalApiRoutesTest {
    private String base;

    @Before
    public void start() {
        StubServers.start();
        LocalApiServer.startServer();
        base = "http://127.0.0.1:" + LocalApiServer.getPort();
    }

    /**
     * Asserts 200 before reading, with the URL as the message, then reads 8 KB at a time until
     * read returns -1.
     */
    private byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            return buf.toByteArray();
        }
    }

    private String text(String url) throws Exception {
        return new String(get(url), "UTF-8");
    }

    private JSONObject json(String path) throws Exception {
        return new JSONObject(text(base + "/" + path));
    }

    @Test
    public void catalogueSearchesFiltersAndPages() throws Exception {
        // Both results must have the English title contain lotus when lowercased.
        JSONArray found = json("search?query=lotus").getJSONArray("results");
        assertEquals(2, found.length());
        for (int i = 0; i < found.length(); i++) {
            assertTrue(found.getJSONObject(i).getJSONObject("title").getString("english").toLowerCase().contains("lotus"));
        }

        // Two filters combine: only one title is both Mecha and FINISHED, and it is 9002.
        JSONArray filtered = json("filter?genre=Mecha&status=FINISHED").getJSONArray("results");
        assertEquals(1, filtered.length());
        assertEquals(9002, filtered.getJSONObject(0).getInt("id"));
        assertEquals("FINISHED", filtered.getJSONObject(0).getString("status"));

        // Pages of 5: page 1 is full and has a next page, while page 3 holds 2 and is the last, so
        // if page 2 is full too there are 12 trending titles in all.
        JSONObject first = json("trending?page=1&per_page=5");
        assertEquals(5, first.getJSONArray("results").length());
        assertTrue(first.getBoolean("hasNextPage"));
        JSONObject last = json("trending?page=3&per_page=5");
        assertEquals(2, last.getJSONArray("results").length());
        assertFalse(last.getBoolean("hasNextPage"));
    }

    @Test
    public void infoAndEpisodesOfOneTitle() throws Exception {
        JSONObject info = json("info/9002");
        assertEquals(9002, info.getInt("id"));
        assertEquals("Iron Lotus", info.getJSONObject("title").getString("english"));

        // The episodes array holds plain numbers, so index 6 is episode 7.
        JSONArray episodes = json("episodes/9001").getJSONArray("episodes");
        assertEquals(7, episodes.length());
        assertEquals(7, episodes.getInt(6));
    }

    @Test
    public void streamManifestAndItsPartsComeThroughTheLocalProxy() throws Exception {
        JSONObject stream = json("anivexa/stream/9001/sub/2");
        assertTrue(stream.getBoolean("success"));
        String master = stream.getString("url");
        // The stream url points to the local flixcloud manifest proxy, not to the upstream host.
        assertTrue(master, master.startsWith(base + "/proxy/flixcloud/manifest"));

        // Walks the master playlist's non-comment lines, its URIs; each must be rewritten onto the
        // local /proxy/, and the last one becomes the media playlist fetched next.
        String media = null;
        for (String line : text(master).split("\n")) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                assertTrue(line, line.startsWith(base + "/proxy/"));
                media = line;
            }
        }
        String playlist = text(media);
        // URIs inside tag attributes of the media playlist must be rewritten onto the proxy too,
        // not only the bare lines.
        assertTrue(playlist, playlist.contains("URI=\"" + base + "/proxy/"));
        String segment = null;
        for (String line : playlist.split("\n")) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                assertTrue(line, line.startsWith(base + "/proxy/"));
                segment = line;
            }
        }
        // Fetching the last segment through the proxy must return bytes, which shows the chain
        // from manifest to segment works end to end.
        assertTrue(get(segment).length > 0);
        assertTrue(stream.getJSONArray("subtitles").getJSONObject(0).getString("url").startsWith(base + "/proxy/subtitle?url="));
    }

    @Test
    public void subtitlesAreListedAndConvertedToWebVtt() throws Exception {
        JSONArray tracks = json("anivexa/subtitles/9001/2").getJSONArray("subtitles");
        assertTrue(tracks.length() > 0);
        assertTrue(tracks.getJSONObject(0).getString("url").startsWith(base + "/proxy/subtitle?url="));

        // FlixProxyHelper's hidden literals are blank, so the route passes a track through nearly as
        // fetched (see README): served as WebVTT text with its cues.
        String srt = "https://flixcloud.cc/subs/9001/2/en.srt";
        // The upstream .srt address is percent-encoded into the url parameter, with a label
        // alongside.
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/proxy/subtitle?url=" + URLEncoder.encode(srt, "UTF-8") + "&label=English").openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentType().startsWith("text/vtt"));
        // getURL() reflects any redirect the connection followed, and the text is read again from
        // that address.
        String vtt = text(c.getURL().toString());
        // A cue arrow plus the expected cue line show that the body is episode 2's English track,
        // now with WebVTT timing.
        assertTrue(vtt, vtt.contains("-->") && vtt.contains("episode 2 [en] line 1"));
    }
}
