/*
 * Resolves episode lists and playable HLS stream descriptions for an AniList id and returns them
 * as JSON strings. resolveStream first reads the episode's server list from the ReAnime flix
 * endpoint, filters and ranks the servers by category and server name, and extracts a master
 * playlist through FlixCloudExtractor. It wraps that playlist and its subtitles in proxy URLs
 * under binderHubBaseUrl, and hands over to BackupChain when that path yields null.
 * resolveEpisodes merges BackupChain's episode numbers with the highest ReAnime episode found by a
 * binary search of per-episode probes. isAnimePlayable and probeAvailable are quick availability
 * checks, and the kaa helpers match shows by normalized title, storing the resulting slugs in a
 * shared concurrent cache keyed by AniList id. Most network and parse failures are swallowed and
 * become null, false or an error JSON rather than exceptions.
 */
package com.evderen.tv.server;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ReAnime Provider
 *
 * Flix API: https://reanime.to/api/flix/{anilistId}/{episode}
 *
 * Resolves episode lists and HLS streams from the ReAnime Flix servers
 * (extracted through FlixCloud), with kaa.lt lookups and BackupChain as fallbacks.
 */
public class ReAnimeProvider {
    
    private static final String TAG = "ReAnimeProvider";

    // Cache: anilistId → kaa.lt slug (empty string = confirmed not found)
    private static final ConcurrentHashMap<Integer, String> kaaSlugCache = new ConcurrentHashMap<>();

    // ─── Quick playability check for UI filtering ─────────────────────────────
    // Checks if the anime has any working stream sources.
    // Samples EP1 on ReAnime, then falls back to a kaa.lt search.
    public static boolean isAnimePlayable(int anilistId, String title, String titleRomaji) {
        // Try 1: ReAnime Flix — check if EP1 has any servers
        try {
            // First source: a 200 response whose JSON has a non-empty "servers" array for episode
            // 1 proves the anime playable at once. Non-200 codes, timeouts after 2 s and malformed
            // JSON all fall through to the kaa search below.
            HttpURLConnection conn = (HttpURLConnection) new URL("https://reanime.to/api/flix/" + anilistId + "/1").openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0");
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);
            if (conn.getResponseCode() == 200) {
                StringBuilder sb = new StringBuilder();
                try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = br.readLine()) != null) sb.append(line);
                }
                JSONObject data = new JSONObject(sb.toString());
                JSONArray servers = data.optJSONArray("servers");
                if (servers != null && servers.length() > 0) return true;
            } else {
                conn.disconnect();
            }
        } catch (Exception ignored) {}

        // Try 2: kaa.lt fsearch — use up to 4 results, accept containment matches (≥6 chars)
        List<String> kaaQueries = new ArrayList<>();
        // Queries are the trimmed English title, then the trimmed romaji title unless it equals
        // the first one. When both are null or blank there is nothing to search, so the method
        // returns false.
        if (title != null && !title.trim().isEmpty()) kaaQueries.add(title.trim());
        if (titleRomaji != null && !titleRomaji.trim().isEmpty() && !kaaQueries.contains(titleRomaji.trim())) kaaQueries.add(titleRomaji.trim());
        for (String query : kaaQueries) {
            // The try wraps one whole query, so an exception while probing any result abandons the
            // remaining results of that query and moves on to the next query.
            try {
                HttpURLConnection kConn = (HttpURLConnection) new URL("https://kaa.lt/api/fsearch").openConnection();
                kConn.setRequestMethod("POST");
                kConn.setRequestProperty("Content-Type", "application/json");
                kConn.setRequestProperty("User-Agent", "Mozilla/5.0");
                kConn.setConnectTimeout(2000);
                kConn.setReadTimeout(2000);
                kConn.setDoOutput(true);
                JSONObject kPayload = new JSONObject();
                kPayload.put("page", 1);
                kPayload.put("query", query);
                try (java.io.OutputStream os = kConn.getOutputStream()) {
                    os.write(kPayload.toString().getBytes(StandardCharsets.UTF_8));
                }
                if (kConn.getResponseCode() == 200) {
                    StringBuilder sb = new StringBuilder();
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(kConn.getInputStream(), StandardCharsets.UTF_8))) {
                        String line;
                        while ((line = br.readLine()) != null) sb.append(line);
                    }
                    JSONObject kResp = new JSONObject(sb.toString());
                    JSONArray kResults = kResp.optJSONArray("result");
                    if (kResults != null && kResults.length() > 0) {
                        // Normalize query for letter-level matching
                        String normQuery = query.replaceAll("[^a-zA-Z0-9]", "").toLowerCase();
                        // Check up to 4 results — duplicate-titled entries may exist
                        // and the episode rows only exist on a specific slug
                        int searchLimit = Math.min(kResults.length(), 4);
                        // Up to four results are checked. Each needs a title match and a non-empty
                        // slug before its episode listing is fetched.
                        for (int ki = 0; ki < searchLimit; ki++) {
                            JSONObject show = kResults.getJSONObject(ki);
                            String kTitle   = show.optString("title",    "").replaceAll("[^a-zA-Z0-9]", "").toLowerCase();
                            String kTitleEn = show.optString("title_en", "").replaceAll("[^a-zA-Z0-9]", "").toLowerCase();
                            String showSlug = show.optString("slug", "");
                            // Both sides are reduced to lowercase ASCII letters and digits. For
                            // example, "Attack on Titan" becomes "attackontitan" (13 chars), and a
                            // result titled "Attack on Titan Final Season" matches through
                            // containment. A query such as "K-On!" becomes "kon", which is under 6
                            // chars, so it can only match exactly. The isEmpty guards matter
                            // because every string contains the empty string, so a result with no
                            // title would otherwise match any long query.
                            boolean exact   = normQuery.equals(kTitle) || normQuery.equals(kTitleEn);
                            boolean prefix  = normQuery.length() >= 6
                                && ((!kTitle.isEmpty() && normQuery.contains(kTitle)) || (!kTitleEn.isEmpty() && normQuery.contains(kTitleEn))
                                 || kTitle.contains(normQuery)   || kTitleEn.contains(normQuery));
                            // Skips results that match neither exactly nor by containment, and
                            // results that lack a slug needed for the episode URL.
                            if (!(exact || prefix) || showSlug.isEmpty()) continue;
                            // Only episode 1 in the ja-JP listing is requested. Either non-empty
                            // result rows or a non-empty pages array counts as playable.
                            HttpURLConnection eConn = (HttpURLConnection) new URL("https://kaa.lt/api/show/" + showSlug + "/episodes?ep=1&lang=ja-JP").openConnection();
                            eConn.setRequestMethod("GET");
                            eConn.setRequestProperty("User-Agent", "Mozilla/5.0");
                            eConn.setConnectTimeout(2000);
                            eConn.setReadTimeout(2000);
                            if (eConn.getResponseCode() == 200) {
                                StringBuilder esb = new StringBuilder();
                                try (BufferedReader ebr = new BufferedReader(new InputStreamReader(eConn.getInputStream(), StandardCharsets.UTF_8))) {
                                    String eline;
                                    while ((eline = ebr.readLine()) != null) esb.append(eline);
                                }
                                JSONObject eJson = new JSONObject(esb.toString());
                                JSONArray eEpList = eJson.optJSONArray("result");
                                JSONArray ePages = eJson.optJSONArray("pages");
                                // Episode rows present → playable
                                if (eEpList != null && eEpList.length() > 0) {
                                    return true;
                                } else {
                                    // Check pages array for available episodes
                                    if (ePages != null && ePages.length() > 0) {
                                        return true;
                                    }
                                    // No episode data → try the next result
                                }
                            } else {
                                // A non-200 episode listing just disconnects, and the loop tries
                                // the next search result.
                                eConn.disconnect();
                            }
                        }
                    }
                } else {
                    kConn.disconnect();
                }
            } catch (Exception ignored) {}
        }

        // Reached when ReAnime had no servers and no kaa result produced episode data, or when
        // every attempt failed.
        return false;
    }

    // Convenience overload with single title
    public static boolean isAnimePlayable(int anilistId, String title) {
        // Passing null as the romaji title means only the single title is searched on kaa.
        return isAnimePlayable(anilistId, title, null);
    }

    // ─── KickAssAnime helpers ─────────────────────

    private static String norm(String s) {
        // Null becomes "". Otherwise only ASCII letters and digits are kept, lowercased, so
        // "Re:Zero" becomes "rezero". A title written wholly in other scripts normalizes to "".
        if (s == null) return "";
        return s.replaceAll("[^a-zA-Z0-9]", "").toLowerCase();
    }

    /**
     * Returns the response body, or null for any non-200 status. Connection and read errors
     * propagate as exceptions. The finally block disconnects on every path, including the early
     * null return.
     */
    private static String httpGet(String urlStr, int timeoutMs) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
        conn.setRequestMethod("GET");
        conn.setRequestProperty("User-Agent", "Mozilla/5.0");
        conn.setConnectTimeout(timeoutMs);
        conn.setReadTimeout(timeoutMs);
        try {
            if (conn.getResponseCode() != 200) return null;
            StringBuilder sb = new StringBuilder();
            try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = br.readLine()) != null) sb.append(line);
            }
            return sb.toString();
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Returns null for a non-200 status, and an empty array when the JSON lacks "result". Network
     * and JSON errors throw, so callers can tell a failed search from a search that found nothing.
     */
    private static JSONArray kaaSearch(String query, int timeoutMs) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("https://kaa.lt/api/fsearch").openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("User-Agent", "Mozilla/5.0");
        conn.setConnectTimeout(timeoutMs);
        conn.setReadTimeout(timeoutMs);
        conn.setDoOutput(true);
        JSONObject body = new JSONObject();
        body.put("page", 1);
        body.put("query", query);
        try (java.io.OutputStream os = conn.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (conn.getResponseCode() != 200) {
            conn.disconnect();
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) sb.append(line);
        }
        JSONObject json = new JSONObject(sb.toString());
        JSONArray results = json.optJSONArray("result");
        return results != null ? results : new JSONArray();
    }

    /** Finds the kaa.lt slug whose title matches exactly (year within ±1 when known) */
    public static String findKaaSlug(int anilistId, String title, String titleRomaji, int year, int timeoutMs) throws Exception {
        // A cached "" means an earlier search finished without a match, so the slug is returned
        // without any network call. Failed searches throw before anything is cached, so they are
        // retried on the next call.
        String cached = kaaSlugCache.get(anilistId);
        if (cached != null) return cached;

        String normMain  = norm(title);
        String normRomaji = norm(titleRomaji);

        List<String> queries = new ArrayList<>();
        if (title != null && !title.trim().isEmpty()) queries.add(title.trim());
        if (titleRomaji != null && !titleRomaji.trim().isEmpty() && !queries.contains(titleRomaji.trim())) queries.add(titleRomaji.trim());

        for (String q : queries) {
            // A null result means the search returned a non-200 status. That is turned into an
            // exception so the not-found marker is never cached after a transport failure.
            JSONArray items = kaaSearch(q, timeoutMs);
            // null = HTTP error → propagate
            if (items == null) throw new Exception("kaa search failed");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item == null) continue;
                String slugTitle = norm(item.optString("title", ""));
                String slugTitleEn = norm(item.optString("title_en", ""));
                // Unlike isAnimePlayable, only exact equality of normalized titles counts here.
                // Either the romaji or the English title may match either the "title" or
                // "title_en" field of the result.
                boolean match = (!normRomaji.isEmpty() && (normRomaji.equals(slugTitle) || normRomaji.equals(slugTitleEn)))
                             || (!normMain.isEmpty()  && (normMain.equals(slugTitle)   || normMain.equals(slugTitleEn)));
                int itemYear = item.optInt("year", 0);
                // The year filter applies only when both years are known (greater than 0). With
                // year 2020, an item from 2021 is kept and an item from 2022 is rejected, since
                // the difference of 2 exceeds 1.
                if (match && year > 0 && itemYear > 0 && Math.abs(itemYear - year) > 1) match = false;
                String slug = item.optString("slug", "");
                if (match && !slug.isEmpty()) {
                    // The first accepted item wins. Queries run English first, and results are
                    // read in the order the search returned them.
                    kaaSlugCache.put(anilistId, slug);
                    return slug;
                }
            }
        }
        // Reached only after every query returned without error and without a match, so "" in the
        // cache really means not found.
        kaaSlugCache.put(anilistId, ""); // cache empty ("not on kaa")
        return "";
    }

    /** Fetch AniList media title + year (needed before findKaaSlug) */
    private static String[] mediaTitles(int anilistId) {
        // Returns {english, romaji, year-as-string}, with "" for missing titles and "0" for an
        // unknown year. Any fetch or parse error yields these defaults, so callers always get
        // three elements.
        String titleEn = "", titleRomaji = "", year = "0";
        try {
            String resp = AniListGate.mediaBasic(anilistId);
            JSONObject root = new JSONObject(resp);
            JSONObject media = root.optJSONObject("data") != null ? root.getJSONObject("data").optJSONObject("Media") : null;
            // A response without data.Media yields the same defaults as a failure.
            if (media == null) return new String[]{"", "", "0"};
            JSONObject t = media.optJSONObject("title");
            if (t != null) {
                titleEn     = t.isNull("english") ? "" : t.optString("english", "");
                // The isNull checks turn JSON null titles into "" instead of the text optString
                // would give for a null value.
                titleRomaji = t.isNull("romaji")  ? "" : t.optString("romaji", "");
            }
            year = String.valueOf(media.optInt("seasonYear", 0));
        } catch (Exception ignored) {}
        return new String[]{titleEn, titleRomaji, year};
    }

    /** Fetch the sorted episode number list of a kaa.lt show.
     * Reads the "eps" arrays of the pages first, then falls back to the
     * episode_number of the result rows. */
    private static List<Integer> kaaEpisodeList(String slug, int timeoutMs) throws Exception {
        // Returns an empty list for a null or empty slug, a non-200 response (httpGet gives null),
        // or missing arrays. JSON parse errors throw.
        List<Integer> eps = new ArrayList<>();
        if (slug == null || slug.isEmpty()) return eps;
        String body = httpGet("https://kaa.lt/api/show/" + slug + "/episodes?ep=1&lang=ja-JP", timeoutMs);
        if (body == null) return eps;
        JSONObject root = new JSONObject(body);

        // Strategy 1: pages array → eps arrays
        JSONArray pages = root.optJSONArray("pages");
        if (pages != null) {
            for (int i = 0; i < pages.length(); i++) {
                JSONObject page = pages.optJSONObject(i);
                if (page == null) continue;
                JSONArray pageEps = page.optJSONArray("eps");
                if (pageEps == null) continue;
                for (int j = 0; j < pageEps.length(); j++) {
                    double n = pageEps.optDouble(j, -1);
                    // Only positive whole numbers are kept, so 0, negatives, 12.5 and non-numeric
                    // entries (optDouble falls back to -1) are skipped. The contains check removes
                    // duplicates across pages.
                    if (n > 0 && n == Math.floor(n)) {
                        int ni = (int) n;
                        if (!eps.contains(ni)) eps.add(ni);
                    }
                }
            }
        }

        // Strategy 2: episode_number of the result rows
        if (eps.isEmpty()) {
            // The result rows are read only when the pages produced nothing. Rows lacking a
            // positive episode_number are ignored.
            JSONArray result = root.optJSONArray("result");
            if (result != null) {
                for (int i = 0; i < result.length(); i++) {
                    JSONObject ep = result.optJSONObject(i);
                    int epNum = ep != null ? ep.optInt("episode_number", 0) : 0;
                    if (epNum > 0 && !eps.contains(epNum)) eps.add(epNum);
                }
            }
        }

        // Sorted ascending because pages or rows may list episodes out of order.
        Collections.sort(eps);
        return eps;
    }

    /**
     * Quick probe: returns Boolean.TRUE if ReAnime lists servers for episode 1,
     *              Boolean.FALSE if it does not, or null when the request fails.
     */
    public static Boolean probeAvailable(int anilistId, String title, String altTitle, int year) {
        String body;
        try {
            // Uses a 4 s timeout. A non-200 status returns null, so null means "unknown" rather
            // than "not available". Only the ReAnime endpoint is consulted.
            body = httpGet("https://reanime.to/api/flix/" + anilistId + "/1", 4000);
            if (body == null) return null; // network error
        } catch (Exception ignored) {
            // ReAnime throw means network failure — return null
            return null;
        }
        try {
            JSONArray servers = new JSONObject(body).optJSONArray("servers");
            // A parsed body with no servers, or a body that is not valid JSON, yields FALSE.
            if (servers != null && servers.length() > 0) return Boolean.TRUE;
        } catch (Exception ignored) {}
        return Boolean.FALSE;
    }


    // Resolve all available episodes for an anime
    public static String resolveEpisodes(int anilistId) {
        try {
            // 12 is the fallback count whenever AniList gives no usable number.
            int totalEpisodes = 12;
            int nextAiringEpisode = -1;
            String titleString = "";

            // Get episode count from AniList
            try {
                String infoJson = AniListGraphClient.fetchMediaInfo(anilistId);
                JSONObject info = new JSONObject(infoJson);
                totalEpisodes = info.optInt("episodes", 12);
                JSONObject nextAiring = info.optJSONObject("nextAiringEpisode");
                if (nextAiring != null) nextAiringEpisode = nextAiring.optInt("episode", -1);
                JSONObject title = info.optJSONObject("title");
                if (title != null) titleString = title.optString("english", title.optString("romaji",""));
            } catch (Exception e) {
                Log.w(TAG, "AniList info fetch fallback for episodes", e);
            }

            // While airing, the count is capped at the episode before the next one to air. For
            // example, next airing episode 8 gives totalEpisodes 7. A value of 1 or less leaves
            // the AniList count unchanged.
            if (nextAiringEpisode > 1) {
                totalEpisodes = nextAiringEpisode - 1;
            }
            // Guards against an AniList count of 0 or below, which would make the probe range
            // empty.
            if (totalEpisodes <= 0) totalEpisodes = 12;

            // 1. 计算 HiAnime 集数
            List<Integer> hianimeEpisodes = new ArrayList<>();
            // BackupChain is given 4000 ms and awaited for 4 s. A timeout, an exception or an
            // empty list leaves hianimeEpisodes empty, and the code continues.
            CompletableFuture<List<Integer>> hianimeFuture = CompletableFuture.supplyAsync(() -> new ArrayList<>(BackupChain.allEpisodes(anilistId, 4000)));
            try {
                List<Integer> ep = hianimeFuture.get(4, TimeUnit.SECONDS);
                if (ep != null && !ep.isEmpty()) {
                    hianimeEpisodes = ep;
                }
            } catch (Exception e) {
                // ignore, fallback
            }

            // 2. 获取 ReAnime 集数（智能探针）
            // 在后台线程中探测，最多等待 12 秒
            int reAnimeMax = 0;
            final int episodeCount = totalEpisodes;
            // The probe runs off-thread and is awaited for at most 12 s. If it times out or fails,
            // reAnimeMax stays 0 and ReAnime contributes no episodes.
            CompletableFuture<Integer> reAnimeFuture = CompletableFuture.supplyAsync(() -> getReAnimeMaxPlayableEpisode(anilistId, episodeCount));
            try {
                reAnimeMax = reAnimeFuture.get(12, TimeUnit.SECONDS);
            } catch (Exception ignored) {}

            // 3. 融合集数列表
            java.util.Set<Integer> combined = new java.util.TreeSet<>();
            if (hianimeEpisodes != null && !hianimeEpisodes.isEmpty()) {
                combined.addAll(hianimeEpisodes);
            }
            // combined is a TreeSet, so the merge is deduplicated and ascending. For example,
            // backup episodes [1,2,3,5] with reAnimeMax 4 give [1,2,3,4,5].
            if (reAnimeMax > 0) {
                for (int i = 1; i <= reAnimeMax; i++) {
                    combined.add(i);
                }
            }

            // 4. 降级保底：如果前两步都没有结果，兜底探测第 1 集
            if (combined.isEmpty()) {
                // Last resort when both sources gave nothing: a single episode-1 probe decides
                // between [1] and an empty list.
                if (checkReAnimeHasEpisode(anilistId, 1)) {
                    combined.add(1);
                }
            }

            // subEpisodes repeats the same numbers, while dubEpisodes is left empty even though
            // hasDub is reported true below.
            JSONArray epArr = new JSONArray();
            JSONArray subArr = new JSONArray();
            for (int e : combined) {
                epArr.put(e);
                subArr.put(e);
            }

            JSONObject result = new JSONObject();
            result.put("anilistId", anilistId);
            // totalEpisodes is the size of the merged list, not the AniList count used for
            // probing.
            result.put("totalEpisodes", combined.size());
            result.put("episodes", epArr);
            result.put("subEpisodes", subArr);
            result.put("dubEpisodes", new JSONArray());
            result.put("hasDub", true);
            result.put("hasSub", true);
            return result.toString();

        } catch (Exception e) {
            // On any unexpected error the response keeps the same shape, with empty lists and
            // hasDub false.
            Log.e(TAG, "Error resolving episodes", e);
            JSONObject empty = new JSONObject();
            try {
                empty.put("anilistId", anilistId); empty.put("totalEpisodes", 0);
                empty.put("episodes", new JSONArray()); empty.put("subEpisodes", new JSONArray());
                empty.put("dubEpisodes", new JSONArray()); empty.put("hasDub", false); empty.put("hasSub", true);
            } catch (Exception ignored) {}
            return empty.toString();
        }
    }

    /**
     * True only for a 200 response whose JSON has a non-empty "servers" array. Every error or
     * timeout (2.5 s each) counts as not available.
     */
    private static boolean checkReAnimeHasEpisode(int anilistId, int epNum) {
        try {
            URL url = new URL("https://reanime.to/api/flix/" + anilistId + "/" + epNum);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0");
            conn.setConnectTimeout(2500);
            conn.setReadTimeout(2500);

            if (conn.getResponseCode() == 200) {
                StringBuilder sb = new StringBuilder();
                try (java.io.BufferedReader br = new java.io.BufferedReader(new java.io.InputStreamReader(conn.getInputStream(), java.nio.charset.StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = br.readLine()) != null) sb.append(line);
                }
                JSONObject data = new JSONObject(sb.toString());
                JSONArray servers = data.optJSONArray("servers");
                return (servers != null && servers.length() > 0);
            } else {
                conn.disconnect();
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Assumes available episodes form a contiguous run starting at 1. The result is 0 when episode
     * 1 is missing, and maxKnownAiring when the last episode exists.
     */
    private static int getReAnimeMaxPlayableEpisode(int anilistId, int maxKnownAiring) {
        // 先检查 EP1
        if (!checkReAnimeHasEpisode(anilistId, 1)) {
            return 0;
        }
        // 再检查当前播出最高集
        if (checkReAnimeHasEpisode(anilistId, maxKnownAiring)) {
            return maxKnownAiring;
        }
        // 二分法缩小范围查找最大可用集
        int low = 1;
        int high = maxKnownAiring;
        // Episode 1 is already confirmed, so 1 is the lowest possible answer.
        int lastExists = 1;
        while (low <= high) {
            // Worked example with maxKnownAiring 12 and episodes 1..7 present: mid 6 exists (low
            // 7), mid 9 missing (high 8), mid 7 exists (low 8), mid 8 missing (high 7). The loop
            // ends and returns 7 after four more probes.
            int mid = (low + high) / 2;
            if (checkReAnimeHasEpisode(anilistId, mid)) {
                lastExists = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return lastExists;
    }

    // Resolve the direct HLS stream URL for a specific episode
    public static String resolveStream(int anilistId, String category, int episode, String binderHubBaseUrl) {
        // Always returns a JSON string. It is a stream object when a provider succeeds, otherwise
        // {"success":false,"error":"No streams available"}, including when an exception escapes.
        try {
            // Primary path: ReAnime Flix via FlixCloud.
            String flix = resolveReAnimeFlix(anilistId, category, episode, binderHubBaseUrl);
            // A null from the ReAnime path covers no servers, no usable candidate and any internal
            // error. All of these lead to the backup chain.
            if (flix != null) return flix;

            // ── Backup providers ────────────────────
            // Reached only when ReAnime yields no stream.
            String backupResult = BackupChain.resolve(anilistId, category, episode, binderHubBaseUrl);
            if (backupResult != null) return backupResult;

            // Safe response when everything fails
            JSONObject errorResult = new JSONObject();
            // Both failure paths build the same error object, so callers only need to check
            // "success".
            errorResult.put("success", false);
            errorResult.put("error", "No streams available");
            return errorResult.toString();

        } catch (Exception e) {
            Log.e(TAG, "Error resolving stream for anilistId=" + anilistId + " ep=" + episode, e);
            JSONObject errorResult = new JSONObject();
            try {
                errorResult.put("success", false);
                errorResult.put("error", "No streams available");
            } catch (Exception ignored) {}
            return errorResult.toString();
        }
    }

    /**
     * Resolve stream via ReAnime + FlixCloud
     */
    private static String resolveReAnimeFlix(int anilistId, String category, int episode, String binderHubBaseUrl) {
        // Returns a complete stream JSON or null. Every exception, including a null category, is
        // caught and becomes null so resolveStream can fall back.
        try {
            // 1. Fetch Flix servers via ReAnime
            HttpURLConnection conn = (HttpURLConnection) new URL("https://reanime.to/api/flix/" + anilistId + "/" + episode).openConnection();
            conn.setRequestMethod("GET");
            // Uses a fuller browser User-Agent and longer timeouts (8 s connect, 10 s read) than
            // the quick probes.
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36");
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(10000);
            
            if (conn.getResponseCode() != 200) {
                conn.disconnect();
                return null;
            }
            
            StringBuilder sb = new StringBuilder();
            try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                String inputLine;
                while ((inputLine = br.readLine()) != null) sb.append(inputLine);
            }
            
            JSONObject response = new JSONObject(sb.toString());
            JSONArray servers = response.optJSONArray("servers");
            // No servers means this episode cannot be played from ReAnime, so null is returned and
            // the backup chain takes over.
            if (servers == null || servers.length() == 0) return null;
            
            // 预取备用字幕（仅 sub 时，与后续请求并行）
            java.util.concurrent.CompletableFuture<java.util.List<org.json.JSONObject>> fallbackFuture = null;
            // For sub requests, fallback subtitles are fetched in parallel with extraction. They
            // are used only if the extracted stream has no tracks of its own.
            if (category.equalsIgnoreCase("sub")) {
                final int fetchEpisode = episode;
                fallbackFuture = java.util.concurrent.CompletableFuture.supplyAsync(() -> SubtitleFallbackHelper.fetchFallbackSubtitles(anilistId, null, fetchEpisode, binderHubBaseUrl, null));
            }

            // 2. Check available types
            boolean hasDub = false;
            boolean hasSub = false;
            // hasDub and hasSub are computed over every listed server, independent of the
            // requested category. A dataType containing both words sets both flags.
            for (int i = 0; i < servers.length(); i++) {
                JSONObject s = servers.optJSONObject(i);
                if (s != null) {
                    String dataType = s.optString("dataType", "").toLowerCase();
                    if (dataType.contains("dub")) {
                        hasDub = true;
                    }
                    if (dataType.contains("sub")) {
                        hasSub = true;
                    }
                }
            }
            
            // 3. Filter servers by category
            List<JSONObject> candidates = new ArrayList<>();
            for (int i = 0; i < servers.length(); i++) {
                JSONObject s = servers.optJSONObject(i);
                if (s != null) {
                    String dataType = s.optString("dataType", "").toLowerCase();
                    // Any category other than "dub" (case-insensitive) is treated as sub.
                    if (category.equalsIgnoreCase("dub")) {
                        // dub: ONLY use servers explicitly marked as dub
                        if (dataType.contains("dub")) candidates.add(s);
                    } else {
                        // sub: prefer servers marked as sub. If none exist, fallback to anything.
                        if (dataType.contains("sub")) candidates.add(s);
                    }
                }
            }
            
            // Fallback
            if (candidates.isEmpty()) {
                // A dub request never falls back to non-dub servers; it returns null so the backup
                // chain can look for real dub audio. Sub requests fall back to every server in
                // response order.
                if (category.equalsIgnoreCase("dub")) {
                    return null;
                }
                for (int i = 0; i < servers.length(); i++) {
                    candidates.add(servers.getJSONObject(i));
                }
            }
            
            // Sort servers: HD-1 first, then HD-2
            Collections.sort(candidates, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    String nameA = a.optString("serverName", "");
                    String nameB = b.optString("serverName", "");
                    // Servers named HD-1 score 0, HD-2 score 1 and all others 2. Collections.sort
                    // is stable, so servers with equal scores keep their response order.
                    int scoreA = nameA.contains("HD-1") ? 0 : nameA.contains("HD-2") ? 1 : 2;
                    int scoreB = nameB.contains("HD-1") ? 0 : nameB.contains("HD-2") ? 1 : 2;
                    return Integer.compare(scoreA, scoreB);
                }
            });

            // 4. Try candidates until one succeeds
            for (JSONObject candidate : candidates) {
                // Candidates without a dataLink cannot be extracted and are skipped.
                String dataLink = candidate.optString("dataLink", "");
                if (dataLink.isEmpty()) continue;
                
                // Extract FlixCloud using Java implementation
                FlixCloudExtractor.ExtractionResult extracted = FlixCloudExtractor.extract(dataLink);
                // The first candidate whose extraction yields a non-empty master URL produces the
                // response. Failed or empty extractions move on to the next candidate.
                if (extracted != null && extracted.masterUrl != null && !extracted.masterUrl.isEmpty()) {
                    // Return stream URL via proxy
                    String encodedUrl = URLEncoder.encode(extracted.masterUrl, "UTF-8");
                    String encodedKey = URLEncoder.encode(extracted.playlistKey != null ? extracted.playlistKey : "", "UTF-8");
                    // The master URL and playlist key (empty when absent) are URL-encoded into the
                    // local proxy manifest route. The audio parameter is "eng" for dub and "jpn"
                    // otherwise.
                    String finalStreamUrl = binderHubBaseUrl + "/proxy/flixcloud/manifest.m3u8?url=" + encodedUrl + "&key=" + encodedKey + "&audio=" + (category.equalsIgnoreCase("dub") ? "eng" : "jpn");
                    
                    // Build subtitles array
                    JSONArray subtitlesArray = new JSONArray();
                    java.util.Set<String> seen = new java.util.HashSet<>();
                    // Each extracted track is routed through the proxy subtitle route, with the
                    // label appended when present. Missing labels and languages default to
                    // English/"en". seen records the original URLs.
                    for (FlixCloudExtractor.ExtractionResult.Subtitle sub : extracted.subtitles) {
                        JSONObject subObj = new JSONObject();
                        String encodedSubUrl = binderHubBaseUrl + "/proxy/subtitle?url=" + URLEncoder.encode(sub.url, "UTF-8");
                        if (sub.label != null && !sub.label.isEmpty()) {
                            encodedSubUrl += "&label=" + URLEncoder.encode(sub.label, "UTF-8");
                        }
                        subObj.put("url", encodedSubUrl);
                        subObj.put("label", sub.label != null ? sub.label : "English");
                        subObj.put("language", sub.lang != null ? sub.lang : "en");
                        subObj.put("srclang", sub.lang != null ? sub.lang : "en");
                        subObj.put("format", "vtt");
                        subObj.put("default", sub.isDefault);
                        subtitlesArray.put(subObj);
                        seen.add(sub.url);
                    }
                    // SUB without FlixCloud tracks: use the prefetched fallback subtitles,
                    // then fetch them directly if the prefetch gave nothing
                    if (category.equalsIgnoreCase("sub") && subtitlesArray.length() == 0) {
                        // The prefetched fallback is awaited for at most 2.5 s. A timeout or
                        // failure is only logged, and the code goes on to the direct fetch below.
                        if (fallbackFuture != null) {
                            try {
                                java.util.List<org.json.JSONObject> fbTracks = fallbackFuture.get(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
                                if (fbTracks != null) {
                                    for (org.json.JSONObject fst : fbTracks) {
                                        subtitlesArray.put(fst);
                                    }
                                }
                            } catch (Exception e) {
                                android.util.Log.w("ReAnimeProvider", "Fallback future timed out: " + e.getMessage());
                            }
                        }
                        // Still empty, so the fallback subtitles are fetched synchronously. seen
                        // is necessarily empty here because no extracted tracks were added.
                        if (subtitlesArray.length() == 0) {
                            for (org.json.JSONObject fst : SubtitleFallbackHelper.fetchFallbackSubtitles(anilistId, null, episode, binderHubBaseUrl, seen)) {
                                subtitlesArray.put(fst);
                            }
                        }
                    }
                    
                    // Build response
                    JSONObject result = new JSONObject();
                    // The provider tag lets callers tell this response from backup results, which
                    // carry their own provider values.
                    result.put("success", true);
                    result.put("provider", "reanime");

                    // FlixCloud thumbnail sprite sheet (for seek-bar hover previews).
                    if (extracted.thumbnailsVtt != null && !extracted.thumbnailsVtt.isEmpty()) {
                        // The thumbnail VTT is included only when extraction produced one.
                        result.put("thumbnails_vtt", extracted.thumbnailsVtt);
                    }

                    // Set FlixCloud headers
                    StreamHeaders.useFlixcloud();
                    
                    result.put("category", category);
                    result.put("episode", episode);
                    // These flags describe the whole server list from step 2, not only the server
                    // that was chosen.
                    result.put("hasDub", hasDub);
                    result.put("hasSub", hasSub);
                    result.put("url", finalStreamUrl);
                    result.put("type", "hls");
                    JSONObject headers = new JSONObject();
                    // Referer and Origin are returned for the player to send along with requests
                    // for the stream.
                    headers.put("Referer", "https://flixcloud.cc/");
                    headers.put("Origin", "https://flixcloud.cc");
                    result.put("headers", headers);
                    result.put("subtitles", subtitlesArray);
                    
                    return result.toString();
                }
            }
            
            // Every candidate lacked a link or failed extraction.
            return null;
        } catch (Exception e) {
            Log.w(TAG, "ReAnime stream resolution failed", e);
            return null;
        }
    }
    
    // ====================== KickAssAnime fallback ======================
    private static String resolveKickAssAnime(int anilistId, String category, int episode, String binderHubBaseUrl) {
        // Any failure, including a failed kaa search thrown by findKaaSlug, is logged and returns
        // null.
        try {
            // Step 1: Get title + year from AniList (needed by findKaaSlug)
            String[] titles = mediaTitles(anilistId);
            String titleEn    = titles[0];
            String titleRomaji = titles[1];
            String displayTitle = !titleEn.isEmpty() ? titleEn : titleRomaji;
            // mediaTitles always returns a numeric string ("0" when unknown), so the parse does
            // not fail on a missing year. A year of 0 disables the year filter in findKaaSlug.
            int year = Integer.parseInt(titles[2]);

            // Step 2: Find kaa.lt slug via title search
            String slug = findKaaSlug(anilistId, titleEn, titleRomaji, year, 8000);
            // "" means no title matched on kaa, whether found just now or cached from an earlier
            // lookup.
            if (slug.isEmpty()) return null;

            // Step 3: Fetch episode servers
            String lang = category.equalsIgnoreCase("dub") ? "en-US" : "ja-JP";
            String kaaUrl = "https://kaa.lt/api/show/" + slug + "/episodes?ep=" + episode + "&lang=" + lang;
            HttpURLConnection conn = (HttpURLConnection) new URL(kaaUrl).openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0");
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);

            if (conn.getResponseCode() != 200) {
                conn.disconnect();
                return null;
            }

            StringBuilder sb = new StringBuilder();
            try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = br.readLine()) != null) sb.append(line);
            }
            JSONObject json = new JSONObject(sb.toString());
            JSONArray results = json.optJSONArray("result");
            if (results == null || results.length() == 0) return null;

            // Find matching episode
            JSONObject matching = null;
            for (int i = 0; i < results.length(); i++) {
                JSONObject e = results.getJSONObject(i);
                // The listing can hold several rows, so the row whose episode_number equals the
                // request is picked. Rows without the field read as 0 and never match.
                if (e.optInt("episode_number") == episode) { matching = e; break; }
            }
            if (matching == null) return null;

            JSONArray servers = matching.optJSONArray("servers");
            if (servers == null || servers.length() == 0) return null;

            // Step 4: Get .m3u8 source
            for (int i = 0; i < servers.length(); i++) {
                JSONObject s = servers.getJSONObject(i);
                String src = s.optString("src", "");
                // The first server whose src contains ".m3u8" is returned as the stream URL
                // directly, without the proxy wrapping used on the ReAnime path. hasDub is
                // reported false regardless of category.
                if (src.contains(".m3u8")) {
                    JSONObject result = new JSONObject();
                    result.put("success", true);
                    result.put("provider", "kaa");
                    result.put("category", category);
                    result.put("episode", episode);
                    result.put("hasDub", false);
                    result.put("hasSub", true);
                    result.put("url", src);
                    result.put("type", "hls");
                    JSONObject headers = new JSONObject();
                    // Only a Referer header is supplied for this source.
                    headers.put("Referer", "https://krussdomi.com/");
                    result.put("headers", headers);
                    // Attach fallback subtitles
                    JSONArray subtitlesArray = new JSONArray();
                    // Subtitles always come from the fallback helper here, looked up with the
                    // display title (English, else romaji) and an empty seen set.
                    java.util.List<org.json.JSONObject> fbs = SubtitleFallbackHelper.fetchFallbackSubtitles(anilistId, displayTitle, episode, binderHubBaseUrl, new java.util.HashSet<>());
                    for (org.json.JSONObject fb : fbs) subtitlesArray.put(fb);
                    result.put("subtitles", subtitlesArray);
                    return result.toString();
                }
            }
            return null;
        } catch (Exception e) {
            Log.w(TAG, "KickAssAnime fallback failed", e);
            return null;
        }
    }

}
