/*
 * Covers the local API's failure answers. codeAndBody starts LocalApiServer and reads the status
 * and body over HttpURLConnection. An unknown path answers 404, and a bad id or bad stream or
 * proxy parameters answer 400, the checked ones with a JSON error field. The last test sends a
 * request through an OkHttp client carrying LocalApiInterceptor to a port where nothing listens,
 * so only the in-process handler can produce the answer.
 */
package com.evderen.tv.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The error paths of the local API: over the server's real socket and in-process through the interceptor. */
@RunWith(RobolectricTestRunner.class)
public class LocalApiErrorsTest {

    /**
     * Returns the status in a one-element array and passes the body back through body[0]. For
     * codes of 400 and up, getInputStream throws, so the error stream is read instead.
     */
    static int[] codeAndBody(String path, String[] body) throws Exception {
        LocalApiServer.startServer();
        HttpURLConnection c = (HttpURLConnection) new URL(LocalApiServer.getBaseUrl() + path).openConnection();
        int code = c.getResponseCode();
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // getErrorStream can return null when there is no body, hence the null guard; the loop
        // stops once read returns -1.
        for (int n; in != null && (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        body[0] = buf.toString("UTF-8");
        return new int[]{code};
    }

    @Test
    public void unknownPathAnswers404WithJsonError() throws Exception {
        String[] body = new String[1];
        // The query string is left out of the message: the error names only the path nope/here.
        assertEquals(404, codeAndBody("nope/here?x=1", body)[0]);
        assertEquals("Endpoint not found: nope/here", new JSONObject(body[0]).getString("error"));
    }

    @Test
    public void badParametersAnswer400() throws Exception {
        String[] body = new String[1];
        assertEquals(400, codeAndBody("info/abc", body)[0]);
        assertEquals("Invalid anime ID", new JSONObject(body[0]).getString("error"));
        // A stream path missing its last part answers 400 for bad parameters, not 404 for an
        // unknown route.
        assertEquals(400, codeAndBody("anivexa/stream/21/sub", body)[0]);
        assertEquals("Invalid stream parameters", new JSONObject(body[0]).getString("error"));
        // Proxy routes called without their query parameters also answer 400; their bodies are not
        // checked.
        assertEquals(400, codeAndBody("proxy/subtitle", body)[0]);
        assertEquals(400, codeAndBody("proxy/flixcloud/key", body)[0]);
        assertEquals(400, codeAndBody("proxy/hls/master.m3u8", body)[0]);
    }

    @Test
    public void interceptorAnswersLocalHostInProcess() throws Exception {
        // Port 1 has no listener: only the in-process handler can answer.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LocalApiInterceptor()).build();
        // x is not a number, so the episodes route fails the same way info/abc does over the
        // socket.
        try (Response r = client.newCall(new Request.Builder().url("http://127.0.0.1:1/episodes/x").build()).execute()) {
            assertEquals(400, r.code());
            assertTrue(r.body().string().contains("Invalid anime ID"));
        }
    }
}
