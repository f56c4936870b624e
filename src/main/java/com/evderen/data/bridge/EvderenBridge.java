/*
 * Serves the app's data requests (home shelves, title detail, episode lists, stream and subtitle
 * resolution, related titles, search, lists and the airing schedule) by calling AniListGraphClient
 * and ReAnimeProvider, parsing their JSON and turning each media object into a MovieResponse
 * through jsonToMovieResponse. Listing paths over-fetch, pass results through Availability.filter
 * and AgeRatings.ensure, then convert them. Static maps shared by all methods hold parsed media
 * JSON, episode-key mappings, episode titles, banners and one home snapshot, and an eight-thread
 * pool runs shelf, title and dub fetches concurrently. getEpisodes fills episodeMap, which
 * getEpisodeDetail reads first before falling back to decoding the key arithmetically.
 */
package com.evderen.data.bridge;

import android.content.Context;
import android.util.Log;

import com.evderen.data.model.response.AllSettingsResponse;
import com.evderen.data.model.response.EpisodeDetailResponse;
import com.evderen.data.model.response.EpisodeResponse;
import com.evderen.data.model.response.GenreResponse;
import com.evderen.data.model.response.HomeResponse;
import com.evderen.data.model.response.ListEpisodeResponse;
import com.evderen.data.model.response.MovieResponse;
import com.evderen.data.model.response.ReleaseCalendarResponse;
import com.evderen.data.model.response.StreamingResponse;
import com.evderen.data.model.response.SubResponse;
import com.evderen.tv.server.AniListGraphClient;
import com.evderen.tv.server.LocalApiServer;
import com.evderen.tv.server.ReAnimeProvider;
import com.evderen.tv.server.SubtitleFallbackHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Central bridge backed by AniList GraphQL (including isAdult/age ratings) and the
 * re:ANIME provider (sub + dub streams). Cache-first and parallel; most entry points
 * catch errors and degrade to empty or partial data.
 */
public class EvderenBridge {
    private static final String TAG = "EvderenBridge";

    // episode key -> [anime id, episode number]
    private static final ConcurrentHashMap<Long, long[]> episodeMap = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Integer, Boolean> playabilityCache = new ConcurrentHashMap<>();
    // Full AniList media JSON cache (for relations/recommendations + extra fields)
    private static final ConcurrentHashMap<Long, JSONObject> mediaInfoCache = new ConcurrentHashMap<>();

    // Parallel fetch pool for home shelves / home data
    private static final java.util.concurrent.ExecutorService pool =
            java.util.concurrent.Executors.newFixedThreadPool(8);
    /**
     * Written only when a fetch produced at least one shelf; together with lastHomeTime it lets
     * getHomeData return the same list for 10 minutes.
     */
    private static volatile List<HomeResponse> cachedHome = null;
    /**
     * Holds getHomeData's start time ("now"), not its finish time, so the 600000 ms window counts
     * from when the fetch began.
     */
    private static volatile long lastHomeTime = 0;

    // Episode-title cache keyed by AniList id -> { "<episode>": { "title": { "en": ... } } }
    private static final ConcurrentHashMap<Integer, JSONObject> episodeTitleCache = new ConcurrentHashMap<>();
    // Wide banner per AniList id, filled from parsed media and read by heroImage.
    private static final ConcurrentHashMap<Long, String> heroBanners = new ConcurrentHashMap<>();
    // Schedule window: include one aired day before today plus the following week.
    private static final int SCHED_DAYS_BEFORE = 1;
    /**
     * Eight days in all: yesterday, today and the six days after, so getScheduleCalendarItems
     * emits 8 items and getSchedule's end bound is start plus 8 days.
     */
    private static final int SCHED_DAYS_TOTAL = SCHED_DAYS_BEFORE + 7;

    /**
     * Budget in ms that every listing path (shelves, related, search) passes to
     * Availability.filter; it is shorter than getHomeData's shared 9000 ms wait.
     */
    private static final long FILTER_DEADLINE_MS = 7000;

    // ==================== init ====================

    public static synchronized void init(Context context) {
        // Both inits share one try, so if AgeRatings.init throws, Availability.init is skipped and
        // only the AgeRatings message is logged.
        try { AgeRatings.init(context); Availability.init(context); }
        catch (Throwable t) { Log.w(TAG, "AgeRatings init failed", t); }
        try {
            // A start failure is logged and not rethrown, so init returns normally; getHomeData
            // and getEpisodeDetail call startServer again later.
            LocalApiServer.startServer();
            Log.i(TAG, "EvderenBridge initialized, LocalApiServer started.");
        } catch (Throwable t) {
            Log.e(TAG, "Failed to initialize EvderenBridge", t);
        }
    }

    // ==================== Home data ====================

    public static List<HomeResponse> getHomeData() {
        // Runs on every call, including cache hits, so the local server is started before Home
        // data is returned.
        LocalApiServer.startServer();
        long now = System.currentTimeMillis();
        // Example: a snapshot taken at t=0 is returned for any call before t=600000 ms; an empty
        // result is never stored, so a failed load is retried on the next call.
        if (cachedHome != null && now - lastHomeTime < 600_000L) return cachedHome;
        try {
            // 9s window + short page 1: fetch 7 shelves in parallel, publish whatever
            // resolves before the deadline so Home renders instead of hanging.
            Future<List<MovieResponse>> trendFut    = pool.submit(new Callable<List<MovieResponse>>() { public List<MovieResponse> call(){ return fetchCollectionQuick("TRENDING_DESC", null, 1, 18); }});
            // Same sort as trending but without a status filter; recentFut asks for RELEASING
            // titles and feeds the Top Airing shelf.
            Future<List<MovieResponse>> allTimeFut  = pool.submit(new Callable<List<MovieResponse>>() { public List<MovieResponse> call(){ return fetchCollectionQuick("POPULARITY_DESC", null, 1, 18); }});
            Future<List<MovieResponse>> recentFut   = pool.submit(new Callable<List<MovieResponse>>() { public List<MovieResponse> call(){ return fetchCollectionQuick("POPULARITY_DESC", "RELEASING", 1, 18); }});
            Future<List<MovieResponse>> actionFut   = pool.submit(new Callable<List<MovieResponse>>() { public List<MovieResponse> call(){ return fetchFilterQuick(null, "Action", null, "POPULARITY_DESC", 1, 18); }});
            Future<List<MovieResponse>> romanceFut  = pool.submit(new Callable<List<MovieResponse>>() { public List<MovieResponse> call(){ return fetchFilterQuick(null, "Romance", null, "POPULARITY_DESC", 1, 18); }});
            Future<List<MovieResponse>> fantasyFut  = pool.submit(new Callable<List<MovieResponse>>() { public List<MovieResponse> call(){ return fetchFilterQuick(null, "Fantasy", null, "POPULARITY_DESC", 1, 18); }});
            Future<List<MovieResponse>> moviesFut   = pool.submit(new Callable<List<MovieResponse>>() { public List<MovieResponse> call(){ return fetchFilterQuick("MOVIE", null, null, "SCORE_DESC", 1, 18); }});

            // The waits share one 9s deadline, and all seven tasks started together, so a
            // shelf already done when its get runs returns at once. A timed-out future is
            // cancelled so it gives back its pool thread.
            long deadline = System.currentTimeMillis() + 9000;
            // The gets run in declaration order against one deadline, so a slow early shelf uses
            // up time and a later get may run with a 0 ms wait, returning empty unless its task is
            // already done.
            List<MovieResponse> trending  = getWithTimeout(trendFut, deadline);
            List<MovieResponse> allTime   = getWithTimeout(allTimeFut, deadline);
            List<MovieResponse> airing    = getWithTimeout(recentFut, deadline);
            List<MovieResponse> action    = getWithTimeout(actionFut, deadline);
            List<MovieResponse> romance   = getWithTimeout(romanceFut, deadline);
            List<MovieResponse> fantasy   = getWithTimeout(fantasyFut, deadline);
            List<MovieResponse> movies    = getWithTimeout(moviesFut, deadline);

            // Hero Carousel — top 6 Trending. A shelf is emitted only if it fetched items.
            List<MovieResponse> heroMovies = new ArrayList<>();
            // Takes at most 6 items: with 4 trending items the banner gets 4, and with 0 it stays
            // empty and the banner shelf is omitted.
            for (int i = 0, n = Math.min(trending.size(), 6); i < n; i++) heroMovies.add(trending.get(i));

            // Shelves keep this fixed order whichever futures finished first; missing shelves drop
            // out, so the positions of later shelves shift up.
            List<HomeResponse> result = new ArrayList<>();
            if (!heroMovies.isEmpty())    result.add(new HomeResponse("banner",  "Banner",               1, heroMovies, null, null, null));
            if (!trending.isEmpty())      result.add(new HomeResponse("trending","Trending Now",          2, trending,  null, null, null));
            if (!allTime.isEmpty())       result.add(new HomeResponse("popular", "All-Time Popular",      2, allTime,   null, null, null));
            if (!airing.isEmpty())        result.add(new HomeResponse("recent",  "Top Airing",            2, airing,    null, null, null));
            if (!action.isEmpty())        result.add(new HomeResponse("action",  "Action & Adventure",    2, action,    null, null, null));
            if (!romance.isEmpty())       result.add(new HomeResponse("romance", "Romance & Drama",       2, romance,   null, null, null));
            if (!fantasy.isEmpty())       result.add(new HomeResponse("fantasy", "Fantasy & Supernatural",2, fantasy,   null, null, null));
            if (!movies.isEmpty())        result.add(new HomeResponse("movies",  "Top Rated Movies",      2, movies,    null, null, null));

            // When every shelf came back empty, the stale snapshot is kept but not returned here;
            // this call returns the empty list and the next call fetches again.
            if (!result.isEmpty()) { cachedHome = result; lastHomeTime = now; }
            return result;
        } catch (Throwable t) {
            // Reached only for errors outside getWithTimeout, such as a rejected submit; the stale
            // snapshot is then returned whatever its age.
            Log.e(TAG, "Error generating home data", t);
            // Serve last good snapshot if a previous fetch succeeded; else empty shelves.
            if (cachedHome != null) return cachedHome;
            return Collections.emptyList();
        }
    }

    /**
     * Waits for f until the deadline (a time in ms). Timeout, failure and null all yield an empty
     * list, so callers only need an isEmpty check.
     */
    private static List<MovieResponse> getWithTimeout(Future<List<MovieResponse>> f, long deadline) {
        try {
            // The remaining budget is recomputed on each call and clamped at 0; with a 0 timeout,
            // get returns a result that is already complete and otherwise throws TimeoutException.
            List<MovieResponse> r = f.get(Math.max(0, deadline - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            // A task that completed with null is also turned into an empty list, so getHomeData's
            // isEmpty checks never see null.
            return r != null ? r : Collections.<MovieResponse>emptyList();
        } catch (Throwable t) { f.cancel(true); return Collections.emptyList(); }
    }

    /** Over-fetch so age-rating/availability filtering still leaves ~pageSize usable items. */
    private static int overFetch(int pageSize) { return Math.min(50, pageSize + pageSize / 2); }

    /**
     * Requests overFetch(pageSize) items, then hands the parsed results, pageSize and
     * FILTER_DEADLINE_MS to Availability.filter, runs AgeRatings.ensure on what survives and
     * converts each item. Examples: pageSize 18 requests 27, 24 requests 36, and 40 would request
     * 60 but is capped at 50. Any exception is logged and the method returns whatever was
     * converted before it, usually nothing.
     */
    private static List<MovieResponse> fetchCollectionQuick(String sort, String status, int page, int pageSize) {
        List<MovieResponse> out = new ArrayList<>();
        try {
            String json = AniListGraphClient.fetchCollection(sort, status, page, overFetch(pageSize));
            JSONArray raw = new JSONObject(json).optJSONArray("results");
            List<JSONObject> filtered = Availability.filter(Availability.toList(raw), pageSize, FILTER_DEADLINE_MS);
            List<JSONObject> rated = AgeRatings.ensure(filtered);
            for (JSONObject m : rated) out.add(jsonToMovieResponse(m));
        } catch (Throwable t) { Log.w(TAG, "fetchCollectionQuick error: " + sort, t); }
        return out;
    }

    /**
     * Same pipeline as fetchCollectionQuick, but the request is built by
     * AniListGraphClient.fetchFilter from format, genre and status; the log line names only the
     * genre, so for the movies shelf it reads "null".
     */
    private static List<MovieResponse> fetchFilterQuick(String format, String genre, String status, String sort, int page, int pageSize) {
        List<MovieResponse> out = new ArrayList<>();
        try {
            String json = AniListGraphClient.fetchFilter(format, genre, status, sort, page, overFetch(pageSize));
            JSONArray raw = new JSONObject(json).optJSONArray("results");
            List<JSONObject> filtered = Availability.filter(Availability.toList(raw), pageSize, FILTER_DEADLINE_MS);
            List<JSONObject> rated = AgeRatings.ensure(filtered);
            for (JSONObject m : rated) out.add(jsonToMovieResponse(m));
        } catch (Throwable t) { Log.w(TAG, "fetchFilterQuick error for " + genre, t); }
        return out;
    }

    // ==================== Movie detail ====================

    public static MovieResponse getMovieDetail(long animeId) {
        try {
            // The long id is narrowed to int for the AniList calls; a cached media object means a
            // repeat call makes no request here.
            JSONObject anilistMedia = getOrFetchMediaInfo((int) animeId);
            if (anilistMedia != null) {
                // Any failure of AgeRatings.ensure is swallowed, so the detail still renders with
                // whatever rating jsonToMovieResponse then finds.
                try { AgeRatings.ensure(Collections.singletonList(anilistMedia), 1500); } catch (Throwable ignored) {}
                return jsonToMovieResponse(anilistMedia);
            }
        } catch (Throwable t) {
            Log.e(TAG, "Error getMovieDetail for " + animeId, t);
        }
        // Reached when media info is null or conversion throws; the placeholder keeps the
        // requested id so the screen still opens.
        return createFallbackMovie(animeId);
    }

    // ==================== Episodes ====================

    public static ListEpisodeResponse getEpisodes(long animeId) {
        List<EpisodeResponse> episodes = new ArrayList<>();
        int anilistId = (int) animeId;
        try {
            // The "episodes" array is read as episode numbers; an entry that is not numeric falls
            // back to its 1-based position.
            String json = ReAnimeProvider.resolveEpisodes(anilistId);
            JSONObject obj = new JSONObject(json);
            JSONArray arr = obj.optJSONArray("episodes");
            if (arr != null && arr.length() > 0) {
                for (int i = 0; i < arr.length(); i++) {
                    int epNum = arr.optInt(i, i + 1);
                    long mediaKey = animeId;
                    // Key = animeId*10000 + episode, e.g. anime 21 episode 5 gives 210005;
                    // getEpisodeDetail inverts this with /10000 and %10000 when episodeMap has no
                    // entry, and that only round-trips for episodes 1 to 9999.
                    long epKey = (animeId * 10000L) + epNum;
                    // The stored pair lets getEpisodeDetail recover the exact values, including
                    // episode 0, which the arithmetic decode would turn into 1.
                    episodeMap.put(epKey, new long[]{ mediaKey, epNum });
                    episodes.add(new EpisodeResponse(
                            Long.valueOf(epKey), Long.valueOf(animeId), Integer.valueOf(epNum),
                            Integer.valueOf(0), "episode-" + epNum));
                }
                // The title is marked available only when at least one episode came back; an empty
                // or failed resolve leaves Availability untouched.
                Availability.put(anilistId, true);
            }
        } catch (Throwable t) {
            Log.e(TAG, "Error getEpisodes for " + animeId, t);
        }
        // The response is built even after a failure, with an empty episode list and progress
        // taken from LocalStore.
        return new ListEpisodeResponse(episodes, LocalStore.buildEpisodeProgress(animeId, episodes));
    }

    /**
     * Real episode title via api.ani.zip (key = AniList id). Null-safe: returns
     * null if unavailable so callers keep their existing fallback title.
     */
    public static String fetchEpisodeTitle(int anilistId, int episodeNumber) {
        // Each AniList id's episode map is fetched once and cached, including an empty object when
        // the response has no "episodes", so later episodes of the same show need no request.
        try {
            JSONObject episodes = episodeTitleCache.get(anilistId);
            if (episodes == null) {
                URL url = new URL("https://api.ani.zip/mappings?anilist_id=" + anilistId);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                StringBuilder sb = new StringBuilder();
                try {
                    // Connect 4 s plus read 5 s bound the request; getEpisodeDetail stops waiting
                    // after 4 s and uses "Episode N" instead.
                    conn.setConnectTimeout(4000);
                    conn.setReadTimeout(5000);
                    conn.setRequestProperty("User-Agent", "Mozilla/5.0");
                    // A non-200 status returns before anything is cached, so the next call tries
                    // the network again; the finally block still disconnects.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
                    try (BufferedReader in = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
                        String line;
                        while ((line = in.readLine()) != null) sb.append(line);
                    }
                } finally {
                    conn.disconnect();
                }
                JSONObject root = new JSONObject(sb.toString());
                episodes = root.optJSONObject("episodes");
                if (episodes == null) episodes = new JSONObject();
                episodeTitleCache.put(anilistId, episodes);
            }
            // Episodes are keyed by the episode number as a string, e.g. episode 3 reads
            // episodes["3"].title.
            JSONObject ep = episodes.optJSONObject(String.valueOf(episodeNumber));
            if (ep == null) return null;
            JSONObject title = ep.optJSONObject("title");
            if (title == null) return null;
            // English title first, romanised Japanese second; optStr has already turned
            // placeholders into "", which is what triggers the second lookup.
            String t = optStr(title, "en", "");
            if (t.isEmpty()) t = optStr(title, "x-jat", "");
            // Both keys empty leaves "", and a value such as "Episode null" is also rejected, so
            // the caller keeps its own fallback.
            if (isNullish(t)) return null;
            // Backticks are replaced with plain apostrophes.
            return t.replace('`', '\'');
        } catch (Throwable t) {
            Log.w(TAG, "fetchEpisodeTitle failed", t);
            return null;
        }
    }

    // ==================== Subtitles ====================

    // SIGNS / SONGS / FORCED tracks — informational, sorted after full English tracks.
    private static boolean isSignsTrack(String l) {
        // Matches substrings after root-locale lowercasing, so "English [Signs & Songs]" and
        // "Forced" both count; "song" also matches inside longer words.
        String s = l.toLowerCase(Locale.ROOT);
        return s.contains("sign") || s.contains("song") || s.contains("episode name")
                || s.contains("forced");
    }

    // Preferred order: full English > other English > English signs/songs > other languages.
    private static List<SubResponse> buildSubtitleList(List<JSONObject> tracks) {
        // Sorting a copy leaves the caller's list unchanged; Collections.sort is stable, so tracks
        // with equal scores keep the provider's order.
        final java.util.List<JSONObject> t = new ArrayList<>(tracks);
        Collections.sort(t, new Comparator<JSONObject>() {
            private int score(JSONObject o) {
                String l = labelOf(o);
                boolean en = codeOf(o).startsWith("en");
                // Examples: code "en" with label "English" scores 0, "English (AI)" scores 1,
                // "English Signs" scores 2, and code "es" scores 3 whatever its label.
                if (en && !isSignsTrack(l) && !l.toLowerCase(Locale.ROOT).contains("(ai)") && !l.toLowerCase(Locale.ROOT).contains("dubtitle")) return 0; // full English
                if (en && !isSignsTrack(l)) return 1;                                              // English (not signs)
                if (en) return 2;                                                                   // English signs/songs
                return 3;                                                                            // other languages
            }
            @Override public int compare(JSONObject a, JSONObject b) { return Integer.compare(score(a), score(b)); }
        });
        List<SubResponse> subs = new ArrayList<>();
        java.util.Map<String, Integer> langCount = new java.util.HashMap<>();
        java.util.Set<String> seen = new java.util.HashSet<>();
        // Ids are 1-based and consecutive over the kept tracks, in sorted order.
        long id = 1;
        for (JSONObject o : t) {
            String url = optStr(o, "url", "");
            // Duplicate URLs are dropped after sorting, so when two entries share a URL the
            // higher-ranked one survives; entries without a URL are skipped and use up no id.
            if (url.isEmpty() || !seen.add(url)) continue;
            String code = codeOf(o);
            Integer c = langCount.get(code);
            // Repeated codes get numbered suffixes: three English tracks become "en", "en-2" and
            // "en-3", keeping each language value distinct.
            String cleanLang = (c == null) ? code : (code + "-" + (c + 1));
            langCount.put(code, (c == null ? 1 : c + 1));
            subs.add(new SubResponse(Long.valueOf(id++), labelOf(o), cleanLang, url));
        }
        return subs;
    }

    /**
     * The label falls back through the label, name and lang fields, then the upper-cased code such
     * as "EN"; since codeOf never returns an empty string, neither does this.
     */
    private static String labelOf(JSONObject o) {
        String l = optStr(o, "label", "");
        if (l.isEmpty()) l = optStr(o, "name", "");
        if (l.isEmpty()) l = optStr(o, "lang", "");
        if (l.isEmpty()) l = codeOf(o).toUpperCase(Locale.ROOT);
        return l;
    }

    /**
     * A track with no code field counts as English and is ranked as such in buildSubtitleList.
     */
    private static String codeOf(JSONObject o) {
        String c = optStr(o, "srclang", "");
        if (c.isEmpty()) c = optStr(o, "language", "");
        if (c.isEmpty()) c = optStr(o, "code", "");
        if (c.isEmpty()) c = optStr(o, "flag", "");
        if (c.isEmpty()) c = "en";
        c = c.toLowerCase(Locale.ROOT);
        // A code longer than 3 characters with no hyphen is cut to two letters, so "english"
        // becomes "en" and "japanese" becomes "ja", while "en-us" and "eng" stay as they are.
        if (c.length() > 3 && !c.contains("-")) c = c.substring(0, 2);
        return c;
    }

    /**
     * The sub stream is resolved on the calling thread while the title and dub lookups run on the
     * pool; the dub result is waited for (up to 25 s) only when the sub response cannot supply a
     * dub variant, and the title (up to 4 s) only at the end.
     */
    public static EpisodeDetailResponse getEpisodeDetail(long episodeId) {
        LocalApiServer.startServer();
        long animeId;
        int epNum;
        long[] mapping = episodeMap.get(episodeId);
        if (mapping != null) {
            animeId = mapping[0];
            epNum = (int) mapping[1];
        } else {
            // Fallback decode of getEpisodes' key: 210005 gives anime 21, episode 5; a key with
            // remainder 0, such as 210000, becomes episode 1.
            animeId = episodeId / 10000;
            epNum = (int) (episodeId % 10000);
            if (epNum <= 0) epNum = 1;
        }
        // Record the current episode for the skip helper.
        try { SkipHelper.setEpisode(animeId, epNum); } catch (Throwable ignored) {}

        List<String> subUrls = new ArrayList<>();
        List<String> dubUrls = new ArrayList<>();
        List<SubResponse> subtitles = new ArrayList<>();
        // Local server base without a trailing slash.
        String baseUrl = LocalApiServer.getBaseUrl();
        // Exactly one trailing "/" is removed, so a base ending in a slash loses that one
        // character.
        final String LOCAL_BASE = baseUrl.endsWith("/")
                ? baseUrl.substring(0, baseUrl.length() - 1)
                : baseUrl;

        // Final copies let the anonymous Callables capture them; the anime id is narrowed to int
        // for the providers.
        final int fMovie = (int) animeId, fEp = epNum;
        // Episode title and dub stream resolve in the background while the sub stream is resolved here.
        java.util.concurrent.Future<String> titleFut = pool.submit(new java.util.concurrent.Callable<String>() {
            public String call() { return fetchEpisodeTitle(fMovie, fEp); } });
        java.util.concurrent.Future<String> dubFut = pool.submit(new java.util.concurrent.Callable<String>() {
            public String call() { return ReAnimeProvider.resolveStream(fMovie, "dub", fEp, LOCAL_BASE); } });

        String localUrl = "";
        boolean hasDub = false;
        boolean localProvider = false;
        JSONArray subsArr = null;
        try {
            // Blocks this thread; if the call returns null or throws, every value read below keeps
            // its empty or false default and subUrls stays empty.
            String subJson = ReAnimeProvider.resolveStream(fMovie, "sub", epNum, LOCAL_BASE);
            if (subJson != null) {
                JSONObject s = new JSONObject(subJson);
                localUrl = optStr(s, "url", "");
                if (!localUrl.isEmpty()) subUrls.add(localUrl);
                subsArr = s.optJSONArray("subtitles");
                hasDub = s.optBoolean("hasDub", false);
                // Only a provider value of "reanime" enables the same-URL dub switch and the
                // scrub-thumbnail track.
                localProvider = "reanime".equals(optStr(s, "provider", ""));
                String thumbs = optStr(s, "thumbnails_vtt", "");
                if (localProvider && !thumbs.isEmpty()) {
                    // Each parsed response updates ScrubThumbnailHelper; other providers, or a
                    // missing VTT, pass null for the thumbnails.
                    ScrubThumbnailHelper.setStreamInfo("reanime", thumbs);
                } else {
                    ScrubThumbnailHelper.setStreamInfo(optStr(s, "provider", ""), null);
                }
            }
        } catch (Throwable t) { Log.w(TAG, "Sub stream resolution error", t); }

        try {
            // re:ANIME streams with a dub switch the audio track on the same URL;
            // otherwise use the separately resolved dub stream.
            if (localProvider && !localUrl.isEmpty() && hasDub) {
                // Example: a URL ending in "audio=jpn" gets "audio=eng" in its place; a URL
                // without that parameter gets "&audio=eng" appended.
                String subLang = localUrl.contains("audio=jpn") ? localUrl.replace("audio=jpn", "audio=eng") : (localUrl + "&audio=eng");
                dubUrls.add(subLang);
            } else {
                String dubJson = null;
                // A timeout or failure here only leaves dubUrls empty; the wait can make up most
                // of this method's time.
                try { dubJson = dubFut.get(25, TimeUnit.SECONDS); } catch (Throwable ignored) {}
                if (dubJson != null) {
                    JSONObject d = new JSONObject(dubJson);
                    String dubUrl = optStr(d, "url", "");
                    // A dub URL is accepted only when the provider reports success and returns a
                    // non-empty url.
                    if (d.optBoolean("success", false) && !dubUrl.isEmpty()) dubUrls.add(dubUrl);
                }
            }
        } catch (Throwable t) { Log.w(TAG, "Dub stream resolution error", t); }

        List<JSONObject> existing = new ArrayList<>();
        // Entries in the provider's subtitle array that are not JSON objects are skipped.
        if (subsArr != null) for (int t = 0; t < subsArr.length(); t++) {
            JSONObject o = subsArr.optJSONObject(t);
            if (o != null) existing.add(o);
        }
        // Fallback subtitles are fetched only when the stream gave none, which includes a sub
        // resolve that failed entirely.
        if (existing.isEmpty()) {
            try {
                existing.addAll(SubtitleFallbackHelper.fetchFallbackSubtitles(fMovie, null, epNum, LOCAL_BASE, new java.util.HashSet<String>()));
            } catch (Throwable t) { Log.w(TAG, "Subtitle fallback error", t); }
        }
        subtitles.addAll(buildSubtitleList(existing));

        // Each list holds at most one URL: one sub stream and one dub stream.
        StreamingResponse streaming = new StreamingResponse(subUrls, dubUrls);
        String realTitle = null;
        // The title task was submitted before the sub resolve, so its fetch overlaps the stream
        // work and this wait is often short.
        try { realTitle = titleFut.get(4, TimeUnit.SECONDS); } catch (Throwable ignored) { }
        // A missing or placeholder title becomes "Episode N", and the same string fills both title
        // fields of the response.
        if (isNullish(realTitle)) realTitle = "Episode " + epNum;
        String epName = realTitle;
        return new EpisodeDetailResponse(
                episodeId, animeId, animeId, epNum,
                realTitle, epName, "", "episode-" + epNum, "episode-" + epNum,
                "", "", Integer.valueOf(0), Integer.valueOf(1),
                0L, 0L, streaming, subtitles, Integer.valueOf(0), null);
    }

    // ==================== Related ====================

    public static List<MovieResponse> getRelated(long animeId) {
        List<MovieResponse> out = new ArrayList<>();
        // This local "pool" shadows the static executor inside this method; it collects candidate
        // media JSON objects, not threads.
        List<JSONObject> pool = new ArrayList<>();
        try {
            // Uses the same media cache as getMovieDetail, so after a detail view this lookup
            // needs no request.
            JSONObject anilistMedia = getOrFetchMediaInfo((int) animeId);
            if (anilistMedia != null) {
                // Recommendations first.
                JSONObject recs = anilistMedia.optJSONObject("recommendations");
                if (recs != null) {
                    JSONArray nodes = recs.optJSONArray("nodes");
                    if (nodes != null) for (int i = 0; i < nodes.length(); i++) {
                        JSONObject node = nodes.optJSONObject(i);
                        if (node == null) continue;
                        JSONObject mr = node.optJSONObject("mediaRecommendation");
                        if (mr != null) pool.add(mr);
                    }
                }
                // Relations backfill (anime only) if there were no recommendations.
                if (pool.isEmpty()) {
                    JSONObject relations = anilistMedia.optJSONObject("relations");
                    if (relations != null) {
                        JSONArray edges = relations.optJSONArray("edges");
                        if (edges != null) for (int i = 0; i < edges.length(); i++) {
                            JSONObject edge = edges.optJSONObject(i);
                            if (edge == null) continue;
                            JSONObject node = edge.optJSONObject("node");
                            // A node without a type counts as anime through the "ANIME" default;
                            // other types such as MANGA are dropped.
                            if (node != null && "ANIME".equalsIgnoreCase(optStr(node, "type", "ANIME"))) pool.add(node);
                        }
                    }
                }
            }
            // Passes 0 as the size argument where the other listing paths pass a page size; with
            // no media info the pool is empty and so is the result.
            List<JSONObject> filtered = Availability.filter(pool, 0, FILTER_DEADLINE_MS);
            List<JSONObject> rated = AgeRatings.ensure(filtered);
            for (JSONObject m : rated) out.add(jsonToMovieResponse(m));
        } catch (Throwable t) { Log.w(TAG, "getRelated error", t); }
        return out;
    }

    // ==================== Search ====================

    public static List<MovieResponse> search(String query, int page) {
        List<MovieResponse> out = new ArrayList<>();
        try {
            // A null query becomes "", and 30 items are requested per page with no over-fetch,
            // unlike the shelves.
            String json = AniListGraphClient.fetchSearch(query != null ? query : "", page, 30);
            JSONArray raw = new JSONObject(json).optJSONArray("results");
            // Search uses the 7s deadline so a query returns whatever loads rather than hanging.
            List<JSONObject> filtered = Availability.filter(Availability.toList(raw), 30, FILTER_DEADLINE_MS);
            List<JSONObject> rated = AgeRatings.ensure(filtered);
            for (JSONObject m : rated) out.add(jsonToMovieResponse(m));
        } catch (Throwable t) { Log.w(TAG, "search error", t); }
        return out;
    }

    // ==================== List data ====================

    public static List<MovieResponse> getList(String listName, int page) {
        // Rules are substring tests on the lower-cased name, checked in order, so the first match
        // wins: "top airing" hits "airing" before "top", and "new popular" goes to popularity.
        String name = listName != null ? listName.toLowerCase(Locale.ROOT) : "";
        // Pages below 1, including 0 and negatives, become page 1.
        int safePage = page >= 1 ? page : 1;
        if (name.contains("popular")) return fetchCollectionQuick("POPULARITY_DESC", null, safePage, 24);
        if (name.contains("favor") || name.contains("favour")) return TrendingPagination.firstPage(safePage);
        if (name.contains("airing") || name.contains("ongoing")) return fetchCollectionQuick("POPULARITY_DESC", "RELEASING", safePage, 24);
        if (name.contains("score") || name.contains("rate") || name.contains("top")) return fetchCollectionQuick("SCORE_DESC", null, safePage, 24);
        if (name.contains("new") || name.contains("recent") || name.contains("latest")) return fetchCollectionQuick("START_DATE_DESC", "RELEASING", safePage, 24);
        // Default list: trending.
        return TrendingPagination.firstPage(safePage);
    }

    // ==================== Filter data ====================

    public static List<MovieResponse> getFilterData(int page) {
        // Targets 20 items, so overFetch requests 30.
        return fetchCollectionQuick("POPULARITY_DESC", null, page, 20);
    }

    // ==================== Schedule data ====================

    // Window = [today - 1 day, today + 7 days], starting at local midnight.
    private static java.util.Calendar scheduleStartDay() {
        // Uses the default time zone, so midnight is device-local; zeroing all four fields before
        // subtracting a day keeps the start on a day boundary across month changes.
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.set(java.util.Calendar.HOUR_OF_DAY, 0);
        start.set(java.util.Calendar.MINUTE, 0);
        start.set(java.util.Calendar.SECOND, 0);
        start.set(java.util.Calendar.MILLISECOND, 0);
        start.add(java.util.Calendar.DAY_OF_MONTH, -SCHED_DAYS_BEFORE);
        return start;
    }

    public static List<Object> getScheduleCalendarItems() {
        List<Object> out = new ArrayList<>();
        try {
            // Schedule day item class, looked up by name: (dayOfWeek, date, month, year, monthName).
            Class<?> calB = Class.forName("app.ui.model.CalendarItem");
            Constructor<?> ctor = calB.getConstructor(String.class, int.class, int.class, int.class, String.class);
            java.util.Calendar day = scheduleStartDay();
            // Emits SCHED_DAYS_TOTAL consecutive days starting yesterday, so index 1 is today,
            // matching getScheduleTodayIndex.
            for (int i = 0; i < SCHED_DAYS_TOTAL; i++) {
                String dow = day.getDisplayName(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.SHORT, Locale.ENGLISH); // Android reads ALL_STYLES as SHORT here; the JVM refuses it
                String mon = day.getDisplayName(java.util.Calendar.MONTH, java.util.Calendar.SHORT, Locale.ENGLISH);
                // The month argument is Calendar.MONTH, which is 0-based (January is 0), while the
                // last argument is the short English month name.
                out.add(ctor.newInstance(dow != null ? dow : "",
                        Integer.valueOf(day.get(java.util.Calendar.DAY_OF_MONTH)),
                        Integer.valueOf(day.get(java.util.Calendar.MONTH)),
                        Integer.valueOf(day.get(java.util.Calendar.YEAR)),
                        mon != null ? mon : ""));
                day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        } catch (Throwable t) {
            Log.w(TAG, "getScheduleCalendarItems error", t);
        }
        return out;
    }

    public static List<ReleaseCalendarResponse> getSchedule() {
        List<ReleaseCalendarResponse> out = new ArrayList<>();
        try {
            // Fetch a local-midnight window 1 day back through today+7, paging until a
            // short or empty page (at most 12 pages), de-duplicated by id and episode.
            java.util.Calendar w = scheduleStartDay();
            // Window bounds in Unix seconds: start is yesterday's local midnight, and end is 8
            // days later, the midnight that begins today+7.
            long startSec = w.getTimeInMillis() / 1000L;
            w.add(java.util.Calendar.DAY_OF_MONTH, SCHED_DAYS_TOTAL);
            long endSec = w.getTimeInMillis() / 1000L;

            org.json.JSONArray all = new org.json.JSONArray();
            java.util.HashSet<String> seen = new java.util.HashSet<>();
            // At most 12 pages of 50, so up to 600 airing rows; an empty page, or one shorter than
            // 50, ends paging early.
            for (int p = 1; p <= 12; p++) {
                String json = AniListGraphClient.fetchSchedule(p, 50, startSec - 1, endSec, null);
                JSONArray results = new JSONObject(json).optJSONArray("results");
                if (results == null || results.length() == 0) break;
                for (int i = 0; i < results.length(); i++) {
                    JSONObject o = results.optJSONObject(i);
                    if (o == null) continue;
                    // The key is media id plus episode, e.g. "21:5", so one show can appear once
                    // per episode airing in the window, while a row repeated across pages is kept
                    // once.
                    String key = o.optLong("id") + ":" + o.optInt("next_episode");
                    if (seen.add(key)) all.put(o);
                }
                if (results.length() < 50) break;
            }

            // No genre filter; age ratings are synced for the whole window.
            AgeRatings.ensure(Availability.toList(all));

            // Times are formatted in GMT with milliseconds and no zone suffix, e.g. airingAt 0
            // gives "1970-01-01T00:00:00.000".
            java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
            fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
            long nowMs = System.currentTimeMillis();

            for (int i = 0; i < all.length(); i++) {
                JSONObject m = all.optJSONObject(i);
                if (m == null) continue;
                long mediaId = m.optLong("id");
                // A missing next_episode defaults to 1 and a missing airingAt to the current time,
                // so such rows are still listed.
                int episodeNumber = m.optInt("next_episode", 1);
                long airingSec = m.optLong("airingAt", nowMs / 1000L);
                long airingMs = airingSec * 1000L;

                String episodeDate = fmt.format(new java.util.Date(airingMs));
                MovieResponse mr = jsonToMovieResponse(m);
                // The first argument is the row's 1-based position in the de-duplicated list, so
                // it changes when the window shifts.
                out.add(new ReleaseCalendarResponse(
                        i + 1, Long.valueOf(mediaId), Integer.valueOf(episodeNumber),
                        "Episode " + episodeNumber, episodeDate, Integer.valueOf(1),
                        Long.valueOf(airingMs), "system", Long.valueOf(airingMs), mr));
            }
        } catch (Throwable t) { Log.w(TAG, "getSchedule error", t); }
        return out;
    }

    // ==================== Settings ====================

    public static AllSettingsResponse getAllSettings() {
        // Every field is null except the version string and the language "en".
        return new AllSettingsResponse(null, null, null, null, null, null, "1.2.1", "en");
    }

    // ==================== Helpers ====================

    private static JSONObject getOrFetchMediaInfo(int anilistId) {
        // Entries are never evicted and only successful parses are stored, so a failed fetch is
        // retried on the next call.
        long key = anilistId;
        JSONObject cached = mediaInfoCache.get(key);
        if (cached != null) return cached;
        try {
            String json = AniListGraphClient.fetchMediaInfo(anilistId);
            JSONObject mediaData = new JSONObject(json);
            mediaInfoCache.put(key, mediaData);
            return mediaData;
        } catch (Throwable t) {
            Log.w(TAG, "fetchMediaInfo error for " + anilistId, t);
            return null;
        }
    }

    // Cached media JSON; fetched on demand when {@code fetch} is set. Returns null on failure.
    public static JSONObject getMediaJson(long animeId, boolean fetch) {
        // With fetch false this only reads the cache and returns null until another call has
        // loaded the id.
        JSONObject cached = mediaInfoCache.get(animeId);
        if (cached == null && fetch) cached = getOrFetchMediaInfo((int) animeId);
        return cached;
    }

    /**
     * Besides building the result, this stores the banner in heroBanners and, when no rating is
     * cached, calls AgeRatings.prefetch.
     */
    public static MovieResponse jsonToMovieResponse(JSONObject m) {
        long id = m.optLong("id");

        JSONObject titleObj = m.optJSONObject("title");
        String english = "";
        String romaji = "";
        String nativeTitle = "";
        if (titleObj != null) {
            english = optStr(titleObj, "english", "");
            romaji = optStr(titleObj, "romaji", "");
            nativeTitle = optStr(titleObj, "native", "");
        }
        // Title fallbacks: with only romaji "Foo", english and romaji both become "Foo"; with only
        // a native title, all three fields hold it.
        if (english.isEmpty()) english = romaji;
        if (romaji.isEmpty()) romaji = english;
        if (english.isEmpty()) { english = nativeTitle; romaji = nativeTitle; }

        JSONArray synonymsArr = m.optJSONArray("synonyms");
        String synonyms = "";
        if (synonymsArr != null && synonymsArr.length() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < synonymsArr.length(); i++) {
                if (i > 0) sb.append(", ");
                // Null or placeholder synonyms become empty strings while the separators stay, so
                // ["A", null, "B"] gives "A, , B".
                sb.append(optStrAt(synonymsArr, i));
            }
            synonyms = sb.toString();
        }

        String description = optStr(m, "description", "");
        if (description != null) {
            // Tags are stripped before entities are decoded, and &amp; is decoded last, so
            // "&amp;quot;" ends up as the text "&quot;" and not as a quote.
            description = description.replaceAll("<[^>]*>", "");
            description = description.replaceAll("&quot;", "\"");
            description = description.replaceAll("&#039;", "'");
            description = description.replaceAll("&amp;", "&");
        }

        JSONObject coverImage = m.optJSONObject("coverImage");
        String coverUrl = "";
        if (coverImage != null) {
            // extraLarge is preferred, then large; the inner optStr call supplies the default.
            coverUrl = optStr(coverImage, "extraLarge", optStr(coverImage, "large", ""));
        }
        // Keep the wide banner in a side cache for the hero; it becomes the poster
        // only when there is no cover image.
        String banner = optStr(m, "bannerImage", "");
        if (!banner.isEmpty()) heroBanners.put(Long.valueOf(id), banner);
        if (coverUrl.isEmpty()) coverUrl = banner;
        String fullPoster = coverUrl;

        // Missing fields get fixed defaults (SPRING, 2024, TV, 12 episodes), so an entry with no
        // episode count is shown as having 12.
        String season = optStr(m, "season", "SPRING");
        int seasonYear = m.optInt("seasonYear", 2024);
        String format = optStr(m, "format", "TV");
        int episodes = m.optInt("episodes", 12);
        // Single-episode films count as movies (1); everything else is a series (2).
        int moviesBits;
        // Example: a MOVIE with 1 episode gives 1; a MOVIE with 3 episodes, or one missing the
        // field and so defaulting to 12, gives 2.
        if ("MOVIE".equalsIgnoreCase(format) && episodes <= 1) moviesBits = 1;
        else moviesBits = 2;

        // Uses the root-locale toLowerCase. Each run of characters outside a-z and 0-9 becomes
        // one "-": "Re:Zero!" gives "re-zero-", and a non-Latin title collapses to "-" or "".
        String slugName = english.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");

        // averageScore first, meanScore as fallback, 0 if both are absent; the 0–100 score is
        // rounded and then divided by 10, so 83 gives 8.3 and 86.6 gives 8.7.
        double mean = m.optDouble("averageScore", m.optDouble("meanScore", 0.0));
        if (Double.isNaN(mean)) mean = 0.0;
        double scoreValue = Math.round(mean) / 10.0;
        // created is the conversion time, not a value read from the media.
        long created = System.currentTimeMillis();

        List<GenreResponse> genres = new ArrayList<>();
        JSONArray genresArr = m.optJSONArray("genres");
        if (genresArr != null) {
            for (int i = 0; i < genresArr.length(); i++) {
                String g = optStrAt(genresArr, i);
                // Genre ids are 1-based positions within this media's list, so one genre can get
                // different ids on different titles; this toLowerCase uses the default locale,
                // unlike the slug.
                genres.add(new GenreResponse(i + 1, g, g.toLowerCase(), Integer.valueOf(1)));
            }
        }

        // Rating: cached age rating (prefetched if missing), forced to "Rx" for adult
        // titles, else the media's own rating or a computed one.
        String rating = AgeRatings.cached(id);
        // When nothing is cached, AgeRatings.prefetch is called and this conversion falls back to
        // the steps below.
        if (rating == null) AgeRatings.prefetch(m);
        // isAdult overrides any cached rating.
        if (m.optBoolean("isAdult", false)) rating = "Rx";
        if (rating == null || rating.isEmpty()) {
            rating = optStr(m, "rating", "");
            // computeRating is the last resort when neither the cache nor a "rating" field gave a
            // value.
            if (rating.isEmpty()) rating = AniListGraphClient.computeRating(m);
        }
        String td = "";
        int votes = 0;
        // td is always empty and votes always 0; the episode count is passed for both episode
        // fields.
        return new MovieResponse(
                id, english, romaji, synonyms, nativeTitle, description,
                fullPoster, season, seasonYear, moviesBits, slugName,
                episodes, episodes, 1,
                scoreValue, created, genres,
                0, rating, td, votes);
    }

    private static MovieResponse createFallbackMovie(long animeId) {
        // Placeholder values such as score 8.0, format 1, 12 episodes and slug "anime" are fixed
        // and are not taken from any media.
        return new MovieResponse(
                animeId, "Anime", "Anime", "", "", "No description available.",
                "", "SPRING", 2024, 1, "anime", 12, 12, 1,
                8.0, System.currentTimeMillis(),
                Collections.<GenreResponse>emptyList(), 0, "", "", 0);
    }

    // ==================== Null-safe JSONObject helpers ====================

    static String optStr(JSONObject o, String key, String def) {
        // isNull covers both a missing key and JSON null, so a null never becomes the text "null";
        // optString also turns numbers into text, e.g. 5 gives "5".
        if (o == null || o.isNull(key)) return def;
        String s = o.optString(key, def);
        return isNullish(s) ? def : s;
    }

    static String optStrAt(JSONArray a, int i) {
        // Same rules as optStr for array slots, with "" as the fixed default.
        if (a == null || a.isNull(i)) return "";
        String s = a.optString(i, "");
        return isNullish(s) ? "" : s;
    }

    /**
     * Examples: "  ", "NULL", "undefined", "Episode", "Ep. null" and "episode NaN" are nullish;
     * "Episode 3" and a bare "nan" are not.
     */
    static boolean isNullish(String s) {
        if (s == null) return true;
        String t = s.trim();
        if (t.isEmpty()) return true;
        if (t.equalsIgnoreCase("null") || t.equalsIgnoreCase("undefined")) return true;
        // "Episode null" / "Ep null" / "Episode undefined" / bare "Episode" count as nullish too.
        return t.matches("(?i)(episode|ep\\.?)\\s*(null|undefined|nan)?");
    }

    /** Public hero-image resolver. {@code m} is a MovieResponse instance whose id is
     *  read from its public field {@code z}. Returns the AniList wide banner if we have
     *  it, else the supplied fallback. */
    public static String heroImage(Object m, String fallback) {
        try {
            // Reads the public long field z reflectively; if m is null or has no such field, the
            // exception is swallowed and the fallback returned.
            long id = m.getClass().getField("z").getLong(m);
            String b = heroBanners.get(id);
            if (b == null) {
                // When no banner is stored, cached media JSON is checked and its banner saved for
                // next time; no network request is made here.
                JSONObject json = mediaInfoCache.get(id);
                if (json != null) {
                    b = optStr(json, "bannerImage", "");
                    if (b != null && !b.isEmpty()) heroBanners.put(id, b);
                }
            }
            if (b != null && !b.isEmpty()) return b;
        } catch (Throwable ignored) {}
        return fallback;
    }

    /** The schedule screen's TODAY index. Always 1 (the window starts 1 day back, so today
        sits at index 1). */
    public static int getScheduleTodayIndex() { return 1; }
}
