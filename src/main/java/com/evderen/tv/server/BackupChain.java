package com.evderen.tv.server;

import android.util.Log;

import com.evderen.tv.server.backup.AniWavesProvider;
import com.evderen.tv.server.backup.AnikotoProvider;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Queries the AniWaves and Anikoto backup providers directly from the device
 * and builds the app-facing stream JSON, with HLS urls rewritten to the local
 * /proxy. Providers are tried in ORDER: aniwaves first, anikoto as fallback.
 */
public final class BackupChain {
    private BackupChain() {}

    private static final String TAG = "BackupChain";
    public static final String[] ORDER = {"aniwaves", "anikoto"};

    /**
     * This pool runs the provider calls. The wave tasks in allEpisodes and anyAvailable run on
     * wavePool, so their blocking waits never hold the threads the provider calls need.
     */
    private static final ExecutorService pool = Executors.newFixedThreadPool(9);
    private static final ExecutorService wavePool = Executors.newCachedThreadPool();
    // "provider:id" -> {timestamp, episode lists}
    private static final ConcurrentHashMap<String, Object[]> epCache = new ConcurrentHashMap<>();
    // In-flight episodes() calls, deduped by "provider:id", so concurrent
    // callers of the same key share one request instead of each firing their own.
    private static final ConcurrentHashMap<String, Future<int[][]>> epInFlight = new ConcurrentHashMap<>();
    /**
     * 10 * 60 * 1000 = 600000 ms. An entry stored at time t is served until t + 600000.
     */
    private static final long EP_CACHE_MS = 10 * 60 * 1000L;

    /** Provider -> {sub episode#[], dub episode#[]} (dub optional). */
    private static int[][] callEpisodes(String provider, int anilistId) throws Exception {
        switch (provider) {
            case "aniwaves": return AniWavesProvider.episodes(anilistId);
            default:         return AnikotoProvider.episodes(anilistId);
        }
    }

    private static JSONObject callStream(String provider, int anilistId, String category, int episode) throws Exception {
        switch (provider) {
            case "aniwaves": return AniWavesProvider.stream(anilistId, category, episode);
            default:         return AnikotoProvider.stream(anilistId, category, episode);
        }
    }

    /** {subEpisodes, dubEpisodes}, cached for EP_CACHE_MS. Returns RATE_LIMITED
     *  when the provider call was rate-limited, or null on any other failure
     *  or when readyMs runs out. */
    public static final int[][] RATE_LIMITED = new int[][]{ new int[0], new int[0] };
    public static int[][] episodes(String provider, int anilistId, long readyMs) {
        String key = provider + ":" + anilistId;
        Object[] cached = epCache.get(key);
        if (cached != null && System.currentTimeMillis() - (Long) cached[0] < EP_CACHE_MS) {
            return (int[][]) cached[1];
        }
        // In-flight dedup: reuse a running episodes() call for this key if one
        // exists instead of firing a duplicate provider request. The caller's own
        // timeout (readyMs here) still governs how long each waiter is willing to
        // block.
        ConcurrentHashMap<String, Future<int[][]>> inFlightMap = epInFlight;
        Future<int[][]> future = inFlightMap.get(key);
        if (future == null || future.isDone()) {
            // Pool threads do not inherit the caller's background flag, so it is captured here and
            // re-applied inside the task. The finally block resets it to false because pool
            // threads are reused.
            boolean bg = AniListGate.isBackground();
            final String fProvider = provider;
            final int fAnilistId = anilistId;
            Future<int[][]> created = pool.submit(new Callable<int[][]>() {
                @Override
                public int[][] call() throws Exception {
                    AniListGate.setBackground(bg);
                    int[][] result;
                    try {
                        result = callEpisodes(fProvider, fAnilistId);
                        // A null provider answer becomes two empty lists. That keeps it cacheable
                        // and distinct from both the null timeout result and RATE_LIMITED.
                        if (result == null) result = new int[][]{ new int[0], new int[0] };
                        // Only a successful call is cached. An exception skips the put, so the
                        // next caller retries instead of reading a cached failure.
                        epCache.put(key, new Object[]{System.currentTimeMillis(), result});
                    } finally {
                        // Removal sits in finally so a failed call cannot leave a stale entry that
                        // later callers would wait on.
                        inFlightMap.remove(key);
                        AniListGate.setBackground(false);
                    }
                    return result;
                }
            });
            // If another thread registered a still-running call first, share it.
            Future<int[][]> prior = inFlightMap.putIfAbsent(key, created);
            // A prior future that is already done is not reused; this caller waits on its own
            // created task instead.
            future = (prior != null && !prior.isDone()) ? prior : created;
        }
        try {
            // A timeout here does not cancel the task. It keeps running and still fills epCache
            // for later callers.
            int[][] result = future.get(readyMs, TimeUnit.MILLISECONDS);
            return result;
        } catch (Throwable t) {
            // Callers compare against RATE_LIMITED by identity (==), so this exact shared instance
            // must be returned and never modified.
            return AniListGate.isRateLimited(t) ? RATE_LIMITED : null;
        }
    }

    private static boolean contains(int[] episodes, int episode) {
        if (episodes == null) return false;
        for (int e : episodes) if (e == episode) return true;
        return false;
    }

    /**
     * Every episode number any provider lists as subbed for this anime, queried
     * in one parallel wave capped at readyMs. Returns a TreeSet (ascending);
     * empty on total failure.
     */
    public static Set<Integer> allEpisodes(int anilistId, long readyMs) {
        Set<Integer> out = new TreeSet<>();
        Map<String, Future<int[][]>> futures = new HashMap<>();
        for (final String p : ORDER) {
            final boolean bg = AniListGate.isBackground();
            futures.put(p, wavePool.submit(new Callable<int[][]>() {
                @Override
                public int[][] call() {
                    AniListGate.setBackground(bg);
                    try {
                        return episodes(p, anilistId, readyMs);
                    } finally {
                        AniListGate.setBackground(false);
                    }
                }
            }));
        }
        // One deadline is shared by all waits, so the total wait stays near readyMs. For example,
        // with readyMs 5000, if the first future takes 4200 ms, the second gets 800 ms.
        long deadline = System.currentTimeMillis() + readyMs;
        for (Map.Entry<String, Future<int[][]>> e : futures.entrySet()) {
            try {
                // The floor of 1 ms still lets a future that finished in time be collected after
                // the deadline has passed.
                long remain = Math.max(1, deadline - System.currentTimeMillis());
                int[][] r = e.getValue().get(remain, TimeUnit.MILLISECONDS);
                if (r != null && r.length > 0 && r[0] != null) {
                    // Only the sub list is read, and numbers of 0 or below are dropped.
                    // RATE_LIMITED holds empty arrays, so it adds nothing.
                    for (int ep : r[0]) if (ep > 0) out.add(ep);
                }
            } catch (Throwable ignored) {}
        }
        return out;
    }

    /**
     * Whether any provider currently lists subtitled episodes for this anime,
     * in one parallel wave. true = a provider has at least one episode;
     * null = unknown (a provider was rate-limited, or none answered);
     * false = answered but nothing listed.
     */
    public static Boolean anyAvailable(int anilistId, long readyMs) {
        Map<String, Future<int[][]>> futures = new HashMap<>();
        for (final String p : ORDER) {
            final boolean bg = AniListGate.isBackground();
            futures.put(p, wavePool.submit(new Callable<int[][]>() {
                @Override
                public int[][] call() {
                    AniListGate.setBackground(bg);
                    try {
                        return episodes(p, anilistId, readyMs);
                    } finally {
                        AniListGate.setBackground(false);
                    }
                }
            }));
        }
        boolean sawLists = false;
        boolean sawRateLimit = false;
        long deadline = System.currentTimeMillis() + readyMs;
        for (Future<int[][]> f : futures.values()) {
            try {
                long remain = Math.max(1, deadline - System.currentTimeMillis());
                int[][] r = f.get(remain, TimeUnit.MILLISECONDS);
                if (r == RATE_LIMITED) { sawRateLimit = true; continue; }
                if (r == null) continue;
                sawLists = true;
                // Returning early leaves the other provider tasks running. Their results still
                // land in epCache.
                if (r.length > 0 && r[0] != null && r[0].length > 0) return true; // a list wins; rate-limits don't matter
            } catch (Throwable ignored) {}
        }
        if (sawRateLimit) return null; // unknown, not "none"
        // Without a rate limit, false is returned only if some provider actually answered. No
        // answers at all gives null.
        return sawLists ? false : null;
    }

    /**
     * Try each provider for (anilistId, category, episode); return the app JSON
     * on the first that yields a playable stream, or null if all fail.
     */
    public static String resolve(int anilistId, String category, int episode, String baseUrl) {
        boolean wantDub = "dub".equalsIgnoreCase(category);
        for (String p : ORDER) {
            try {
                // Probe availability first to skip a hopeless stream call.
                int[][] eps = episodes(p, anilistId, 9000);
                // A rate-limited probe counts as unknown, so the stream call is still attempted
                // rather than skipping this provider.
                if (eps == RATE_LIMITED) eps = null;
                if (eps != null) {
                    // When dub is wanted and the provider has no dub list, want is null. contains
                    // then returns false and the provider is skipped.
                    int[] want = wantDub ? (eps.length > 1 ? eps[1] : null) : eps[0];
                    if (!contains(want, episode)) continue;
                }
                // null ⇒ readiness window missed — fall through and try the stream.

                long t0 = System.currentTimeMillis();
                JSONObject r = callStream(p, anilistId, wantDub ? "dub" : "sub", episode);
                // An empty url counts as no stream and moves on to the next provider in ORDER.
                if (r == null || r.optString("url", "").isEmpty()) {
                    Log.i(TAG, p + " had no stream for " + anilistId + " ep" + episode + " " + category);
                    continue;
                }
                Log.i(TAG, "Using backup " + p + " for " + anilistId + " ep" + episode + " " + category + " (" + (System.currentTimeMillis() - t0) + "ms)");
                return toAppJson(p, r, anilistId, category, episode, eps, baseUrl);
            } catch (Throwable e) {
                Log.w(TAG, p + " failed for " + anilistId + " ep" + episode + ": " + e);
            }
        }
        return null;
    }

    /** Registers the provider headers, rewrites an HLS url to /proxy/hls and
     *  subtitles to /proxy/subtitle, then emits the app's stream JSON. */
    private static String toAppJson(String provider, JSONObject r, int anilistId, String category, int episode, int[][] episodes, String baseUrl) throws Exception {
        String originalUrl = r.optString("url");
        String type = r.optString("type", "hls").toLowerCase();

        Map<String, String> hdrs = new HashMap<>();
        JSONObject hin = r.optJSONObject("headers");
        if (hin != null) {
            Iterator<String> keys = hin.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                hdrs.put(k, hin.optString(k));
            }
        }
        // Headers are keyed by the original provider url, which is the url the proxy later
        // receives, so registration must happen before that url is handed out.
        StreamHeaders.register(originalUrl, hdrs);

        try {
            new URL(originalUrl).getPath().toLowerCase();
        } catch (Exception e) {}

        boolean isHls = type.equals("hls");

        // HLS streams go through the local proxy's master.m3u8 handler with the
        // preferred audio language; other types keep the provider url.
        String proxied = originalUrl;
        if (isHls) {
            boolean isDub = "dub".equalsIgnoreCase(category);
            String preferAudio = isDub ? "eng" : "jpn";
            // The provider url is encoded so its own query characters cannot split the proxy query
            // string.
            proxied = baseUrl + "/proxy/hls/master.m3u8?url="
                    + URLEncoder.encode(originalUrl, "UTF-8") + "&audio=" + preferAudio;
        }
        // Only the exact key "Referer" is looked up. A differently cased key yields no referer
        // parameter.
        String referer = hdrs.containsKey("Referer") ? hdrs.get("Referer") : "";

        // Subtitles → proxy URL in a fresh array (the source `r` is not mutated).
        JSONArray subs = new JSONArray();
        JSONArray srcSubs = r.optJSONArray("subtitles");
        if (srcSubs != null) {
            for (int i = 0; i < srcSubs.length(); i++) {
                JSONObject s = srcSubs.optJSONObject(i);
                if (s == null || s.optString("url", "").isEmpty()) continue;
                // The label falls back to srclang and then to "English". The language falls back
                // to "language" and then to "en".
                String label = s.optString("label", s.optString("srclang", "English"));
                String srclang = s.optString("srclang", s.optString("language", "en"));
                String served = baseUrl + "/proxy/subtitle?url="
                        + URLEncoder.encode(s.optString("url"), "UTF-8")
                        + "&label=" + URLEncoder.encode(label, "UTF-8")
                        + (referer.isEmpty() ? "" : "&referer=" + URLEncoder.encode(referer, "UTF-8"));
                JSONObject t = new JSONObject();
                t.put("url", served);
                t.put("label", label);
                t.put("language", srclang);
                t.put("srclang", srclang);
                t.put("format", "vtt");
                t.put("default", s.optBoolean("default", false));
                subs.put(t);
            }
        }

        boolean dubListed = episodes != null && episodes.length > 1
                && contains(episodes[1], episode);

        JSONObject out = new JSONObject();
        out.put("success", true);
        out.put("provider", provider);
        out.put("category", category);
        out.put("episode", episode);
        out.put("hasDub", dubListed);
        out.put("hasSub", true);
        out.put("url", proxied);
        out.put("type", type);
        // The provider's header object is passed through unchanged, or an empty object when it is
        // absent.
        out.put("headers", hin != null ? hin : new JSONObject());
        out.put("subtitles", subs);
        return out.toString();
    }

    /**
     * Fetches a master.m3u8 with the stream's registered headers, without a
     * category.
     */
    public static byte[] proxyMaster(String m3u8Url) throws Exception {
        return proxyMaster(m3u8Url, null);
    }

    /**
     * Category-aware variant: fetches the master playlist with the stream's
     * registered headers, lets FlixProxyHelper.selectAudioRendition pick the
     * audio rendition for the category, and makes every relative reference
     * absolute against the playlist URL.
     */
    public static byte[] proxyMaster(String m3u8Url, String category) throws Exception {
        // Headers are activated for this url before connecting, so headersFor below can return
        // them.
        StreamHeaders.activate(m3u8Url);
        HttpURLConnection c = (HttpURLConnection) new URL(m3u8Url).openConnection();
        c.setConnectTimeout(8000);
        c.setReadTimeout(10000);
        c.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0 Safari/537.36");
        for (Map.Entry<String, String> h : StreamHeaders.headersFor(m3u8Url).entrySet()) {
            c.setRequestProperty(h.getKey(), h.getValue());
        }
        InputStream body = null;
        ByteArrayOutputStream bodyOut = new ByteArrayOutputStream();
        String finalMasterUrl;
        try {
            int code = c.getResponseCode();
            // A status of 400 or above still yields a body, from the error stream, which is then
            // rewritten like a playlist. A null stream gives an empty body.
            body = code < 400 ? c.getInputStream() : c.getErrorStream();
            byte[] buf = new byte[8192];
            for (int n; body != null && (n = body.read(buf)) > 0; ) bodyOut.write(buf, 0, n);
            // Use the URL after redirects so relative refs resolve against the
            // playlist's own location.
            finalMasterUrl = c.getURL().toString();
        } finally {
            if (body != null) body.close();
            c.disconnect();
        }
        // Carriage returns are stripped before rendition selection, so CRLF playlists split
        // cleanly on "\n".
        String raw = FlixProxyHelper.selectAudioRendition(new String(bodyOut.toByteArray(), StandardCharsets.UTF_8).replace("\r", ""), category);
        StringBuilder o = new StringBuilder();
        URL base = new URL(finalMasterUrl);
        for (String line : raw.split("\n")) {
            String t = line.replace("\r", "");
            // Relative URI lines and URI="..." attributes are resolved against
            // the playlist URL; absolute refs stay as they are.
            if (!t.isEmpty() && !t.startsWith("#")) {
                // Resolving against base leaves absolute urls as they are and makes relative ones
                // absolute.
                t = new URL(base, t.trim()).toString();
            } else if (t.startsWith("#") && t.contains("URI=\"")) {
                // The 5 is the length of URI=", so s points at the first character of the value.
                // Only the first URI attribute on a line is rewritten.
                int s = t.indexOf("URI=\"") + 5;
                int e = t.indexOf('"', s);
                // An empty or unterminated value (e <= s) leaves the line untouched.
                if (e > s) t = t.substring(0, s) + new URL(base, t.substring(s, e)).toString() + t.substring(e);
            }
            o.append(t).append('\n');
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }
}
