package com.evderen.tv.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The one door to AniList's GraphQL endpoint. Every POST goes through {@link #post}, which keeps
 * the calls under AniList's per-minute limit, stops all calls while a 429 cool-down runs, and
 * answers a repeated body from a short cache. Work marked as background (availability probes)
 * never waits for a slot: it fails at once with a rate-limit error, so the user's own requests
 * keep the budget. Media records seen in any answer are seeded here so that
 * {@link #mediaBasic} can answer from memory.
 */
public final class AniListGate {
    private AniListGate() {}

    static final String URL = "https://graphql.anilist.co";
    /** AniList allows 90 requests a minute; a few are kept in reserve. */
    static final int PER_MINUTE = 80;
    static final long WINDOW_MS = 60_000L;
    static final long CACHE_MS = 60_000L;
    /** Used when a 429 carries no Retry-After header. */
    static final long DEFAULT_COOLDOWN_MS = 60_000L;
    /** A foreground call waits at most this long for a slot before failing. */
    static final long MAX_WAIT_MS = 15_000L;

    private static final String BASIC_QUERY = "query($id:Int){Media(id:$id,type:ANIME){id idMal title{english romaji native} status format episodes seasonYear startDate{year} synonyms}}";

    private static final ThreadLocal<Boolean> background = new ThreadLocal<>();
    private static final ArrayDeque<Long> sent = new ArrayDeque<>();
    private static volatile long cooldownUntil = 0;
    private static final Map<String, Object[]> cache = new ConcurrentHashMap<>();
    private static final Map<Integer, JSONObject> seeds = new ConcurrentHashMap<>();

    /** Thrown when AniList answered 429 or the gate has no slot for a background call. */
    public static class RateLimitedException extends IOException {
        public RateLimitedException(String message) { super(message); }
    }

    public static void setBackground(boolean value) {
        background.set(value);
    }

    public static boolean isBackground() {
        Boolean b = background.get();
        return b != null && b;
    }

    /** Whether t, or any cause of it, is the gate's rate-limit error. */
    public static boolean isRateLimited(Throwable t) {
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof RateLimitedException) return true;
            if (c.getCause() == c) break;
        }
        return false;
    }

    /** Keeps the basic fields of one media record, keyed by its id. */
    public static void seed(JSONObject media) {
        if (media == null || media.optInt("id", 0) <= 0 || media.optJSONObject("title") == null) return;
        try {
            seeds.put(media.optInt("id"), new JSONObject(media.toString()));
        } catch (Exception ignored) {}
    }

    public static void seedAll(JSONArray media) {
        if (media == null) return;
        for (int i = 0; i < media.length(); i++) seed(media.optJSONObject(i));
    }

    /**
     * A GraphQL answer text {"data":{"Media":{...}}} with the title, status, format, episode count,
     * year and synonyms of one anime: from the seeds when present, else from AniList.
     */
    public static String mediaBasic(int anilistId) throws Exception {
        JSONObject seeded = seeds.get(anilistId);
        if (seeded != null) {
            return new JSONObject().put("data", new JSONObject().put("Media", seeded)).toString();
        }
        JSONObject body = new JSONObject();
        body.put("query", BASIC_QUERY);
        body.put("variables", new JSONObject().put("id", anilistId));
        String answer = post(body.toString());
        try {
            JSONObject data = new JSONObject(answer).optJSONObject("data");
            if (data != null) seed(data.optJSONObject("Media"));
        } catch (Exception ignored) {}
        return answer;
    }

    /** POSTs a GraphQL body and returns the answer text; 4xx answers other than 429 are returned too. */
    public static String post(String body) throws Exception {
        Object[] hit = cache.get(body);
        if (hit != null && System.currentTimeMillis() - (Long) hit[0] < CACHE_MS) return (String) hit[1];
        acquire();
        HttpURLConnection c = (HttpURLConnection) new URL(URL).openConnection();
        try {
            c.setRequestMethod("POST");
            c.setConnectTimeout(8000);
            c.setReadTimeout(12000);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Accept", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            if (code == 429) {
                long wait = DEFAULT_COOLDOWN_MS;
                try {
                    wait = Long.parseLong(c.getHeaderField("Retry-After").trim()) * 1000L;
                } catch (Exception ignored) {}
                cooldownUntil = System.currentTimeMillis() + wait;
                throw new RateLimitedException("AniList rate limit, retry in " + wait / 1000 + " s");
            }
            String text = read(code < 400 ? c.getInputStream() : c.getErrorStream());
            if (code >= 500 || text.isEmpty()) throw new IOException("AniList HTTP " + code);
            if (code == 200) cache.put(body, new Object[]{System.currentTimeMillis(), text});
            return text;
        } finally {
            c.disconnect();
        }
    }

    /** Takes a slot in the rolling minute, waiting for one unless the call is background work. */
    private static void acquire() throws Exception {
        long deadline = System.currentTimeMillis() + MAX_WAIT_MS;
        while (true) {
            long now = System.currentTimeMillis();
            long wait;
            synchronized (sent) {
                while (!sent.isEmpty() && now - sent.peekFirst() >= WINDOW_MS) sent.pollFirst();
                if (now >= cooldownUntil && sent.size() < PER_MINUTE) {
                    sent.addLast(now);
                    return;
                }
                wait = Math.max(cooldownUntil - now, sent.isEmpty() ? 0 : WINDOW_MS - (now - sent.peekFirst()));
            }
            if (isBackground() || now + wait > deadline) {
                throw new RateLimitedException("AniList gate is full");
            }
            Thread.sleep(Math.max(10, Math.min(wait, 1000)));
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream s = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = s.read(b)) > 0; ) buf.write(b, 0, n);
            return buf.toString("UTF-8");
        }
    }
}
