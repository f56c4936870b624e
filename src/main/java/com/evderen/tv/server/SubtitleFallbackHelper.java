package com.evderen.tv.server;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fallback subtitle lookup that tries:
 * 1. KAA (kaa.lt).
 * 2. AniKoto (anikototv.to).
 */
public class SubtitleFallbackHelper {

    private static final String TAG = "SubtitleFallbackHelper";
    private static final String UA = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36";

    /**
     * Process-wide caches shared by every caller and never evicted. They are concurrent maps
     * because KAA lookups write to them from common-pool threads.
     */
    private static final Map<Integer, String> TITLE_CACHE = new ConcurrentHashMap<>();
    private static final Map<Integer, String> KAA_SLUG_CACHE = new ConcurrentHashMap<>();
    /**
     * Maps a show slug to a map of episode number to episode slug. One episode-list response fills
     * several entries, so later episodes can skip that request.
     */
    private static final Map<String, Map<Integer, String>> KAA_EPISODE_CACHE = new ConcurrentHashMap<>();
    /**
     * The key is "<idAnilist>_<episode>", for example "21_5". Only non-empty results are stored,
     * so an unsuccessful lookup is repeated on every call.
     */
    private static final Map<String, List<JSONObject>> SUBTITLE_CACHE = new ConcurrentHashMap<>();

    /**
     * Blank or null titles are ignored, so they never stand in for a title that could still be
     * fetched later.
     */
    public static void cacheTitle(int idAnilist, String title) {
        if (title != null && !title.trim().isEmpty()) {
            TITLE_CACHE.put(idAnilist, title.trim());
        }
    }

    /**
     * Returns success true with an empty array when nothing is found. Success is false only if
     * something here throws. No existing URLs are filtered out.
     */
    public static String resolveSubtitlesJson(int idAnilist, int episode, String proxyBaseUrl) {
        try {
            List<JSONObject> subtitles = fetchFallbackSubtitles(idAnilist, null, episode, proxyBaseUrl, null);
            JSONObject out = new JSONObject();
            out.put("success", true);
            JSONArray arr = new JSONArray();
            for (JSONObject s : subtitles) arr.put(s);
            out.put("subtitles", arr);
            return out.toString();
        } catch (Exception e) {
            Log.e(TAG, "Error resolving subtitles JSON", e);
            return "{\"success\":false,\"subtitles\":[]}";
        }
    }

    public static List<JSONObject> fetchFallbackSubtitles(int idAnilist, String titleHint,
                                                             int episode, String proxyBaseUrl,
                                                             Set<String> existingUrls) {
        String cacheKey = idAnilist + "_" + episode;
        if (SUBTITLE_CACHE.containsKey(cacheKey)) {
            List<JSONObject> cached = SUBTITLE_CACHE.get(cacheKey);
            if (cached != null && !cached.isEmpty()) {
                // filterExisting returns a new list, so callers cannot alter the cached list. The
                // track objects inside it are still shared.
                return filterExisting(cached, existingUrls);
            }
        }

        // Titles are tried in this order: caller hint, cached title, then an AniList query. A
        // failed query is swallowed and leads to an empty result.
        String title = titleHint;
        if (title == null || title.trim().isEmpty()) {
            title = TITLE_CACHE.get(idAnilist);
        }
        if (title == null || title.trim().isEmpty()) {
            try {
                String infoJson = AniListGraphClient.fetchMediaInfo(idAnilist);
                JSONObject media = new JSONObject(infoJson);
                JSONObject t = media.optJSONObject("title");
                if (t != null) {
                    // Romaji is used only when there is no english entry. An english value of ""
                    // is kept and then treated as no title.
                    title = !t.isNull("english") ? t.optString("english", "") : (t.isNull("romaji") ? "" : t.optString("romaji", ""));
                    if (!title.isEmpty()) TITLE_CACHE.put(idAnilist, title.trim());
                }
            } catch (Exception ignored) {}
        }

        if (title == null || title.trim().isEmpty()) {
            return Collections.emptyList();
        }

        final String finalTitle = title.trim();
        List<JSONObject> resultSubtitles = new ArrayList<>();

        // 1. Try KAA first
        try {
            // Each source runs on the common pool with a cap of 3.5 s here and 2.5 s below, so a
            // caller waits at most about 6 s. A timed-out task is not cancelled and may still fill
            // the slug and episode caches later.
            List<JSONObject> kaaTracks = CompletableFuture.supplyAsync(() -> fetchKaaSubtitles(idAnilist, finalTitle, episode, proxyBaseUrl))
                    .get(3500, TimeUnit.MILLISECONDS);
            if (kaaTracks != null && !kaaTracks.isEmpty()) {
                SUBTITLE_CACHE.put(cacheKey, kaaTracks);
                // The first source that returns any track wins, and the second source is not
                // tried.
                return filterExisting(kaaTracks, existingUrls);
            }
        } catch (Exception e) {
            Log.w(TAG, "KAA fallback failed or timed out: " + e.getMessage());
        }

        // 2. Try AniKoto second
        try {
            List<JSONObject> anikotoTracks = CompletableFuture.supplyAsync(() -> fetchAnikotoSubtitles(finalTitle, episode, proxyBaseUrl))
                    .get(2500, TimeUnit.MILLISECONDS);
            if (anikotoTracks != null && !anikotoTracks.isEmpty()) {
                SUBTITLE_CACHE.put(cacheKey, anikotoTracks);
                return filterExisting(anikotoTracks, existingUrls);
            }
        } catch (Exception e) {
            Log.w(TAG, "AniKoto fallback failed or timed out: " + e.getMessage());
        }

        // Always empty at this point.
        return resultSubtitles;
    }

    /**
     * URLs are compared case-insensitively. Tracks with no url and duplicates within newTracks are
     * also dropped. With no existing URLs the list is copied unchanged.
     */
    private static List<JSONObject> filterExisting(List<JSONObject> newTracks, Set<String> existingUrls) {
        if (existingUrls == null || existingUrls.isEmpty()) return new ArrayList<>(newTracks);
        List<JSONObject> filtered = new ArrayList<>();
        Set<String> dedup = new HashSet<>();
        for (String u : existingUrls) dedup.add(u.toLowerCase(Locale.ROOT));
        for (JSONObject t : newTracks) {
            String url = t.optString("url", "");
            if (!url.isEmpty() && !dedup.contains(url.toLowerCase(Locale.ROOT))) {
                dedup.add(url.toLowerCase(Locale.ROOT));
                filtered.add(t);
            }
        }
        return filtered;
    }

    /**
     * Search for the show slug, which is cached per AniList id. List episodes for the episode
     * slug, cached per show. Read the episode's servers, then scrape the player page for VTT
     * tracks. On an exception, any tracks collected so far are returned.
     */
    private static List<JSONObject> fetchKaaSubtitles(int idAnilist, String title, int episodeNum, String proxyBaseUrl) {
        List<JSONObject> out = new ArrayList<>();
        try {
            String slug = KAA_SLUG_CACHE.get(idAnilist);
            if (slug == null || slug.isEmpty()) {
                URL url = new URL("https://kaa.lt/api/fsearch");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("User-Agent", UA);
                conn.setConnectTimeout(2000);
                conn.setReadTimeout(2000);
                conn.setDoOutput(true);
                JSONObject payload = new JSONObject();
                payload.put("page", 1);
                payload.put("query", title);
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(payload.toString().getBytes(StandardCharsets.UTF_8));
                }
                if (conn.getResponseCode() == 200) {
                    String resBody = readStream(conn);
                    JSONObject json = new JSONObject(resBody);
                    JSONArray results = json.optJSONArray("result");
                    if (results != null && results.length() > 0) {
                        // The first search hit is taken as the show.
                        slug = results.getJSONObject(0).optString("slug", "");
                        if (!slug.isEmpty()) KAA_SLUG_CACHE.put(idAnilist, slug);
                    }
                } else {
                    conn.disconnect();
                }
            }
            if (slug == null || slug.isEmpty()) return out;

            String epSlug = null;
            Map<Integer, String> epMap = KAA_EPISODE_CACHE.get(slug);
            if (epMap != null) epSlug = epMap.get(episodeNum);
            if (epSlug == null || epSlug.isEmpty()) {
                URL url = new URL("https://kaa.lt/api/show/" + slug + "/episodes?ep=" + episodeNum + "&lang=ja-JP");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("User-Agent", UA);
                conn.setConnectTimeout(2000);
                conn.setReadTimeout(2000);
                if (conn.getResponseCode() == 200) {
                    String resBody = readStream(conn);
                    JSONObject json = new JSONObject(resBody);
                    JSONArray results = json.optJSONArray("result");
                    if (results != null && results.length() > 0) {
                        Map<Integer, String> episodeMap = KAA_EPISODE_CACHE.computeIfAbsent(slug, k -> new ConcurrentHashMap<>());
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject ep = results.getJSONObject(i);
                            int num = ep.optInt("episode_number", -1);
                            String s = ep.optString("slug", "");
                            // Entries with a missing or non-positive number, or an empty slug, are
                            // skipped.
                            if (num > 0 && !s.isEmpty()) episodeMap.put(num, s);
                        }
                        epSlug = episodeMap.get(episodeNum);
                        // If the requested number is not listed, the first listed slug is used
                        // only when it carries the requested number.
                        if (epSlug == null) {
                            JSONObject firstEp = results.getJSONObject(0);
                            if (firstEp.optInt("episode_number", -1) == episodeNum) epSlug = firstEp.optString("slug", "");
                        }
                    }
                } else {
                    conn.disconnect();
                }
            }
            if (epSlug == null || epSlug.isEmpty()) return out;

            // For example, episode 5 with slug "abc" gives "ep-5-abc".
            String fullEpKey = "ep-" + episodeNum + "-" + epSlug;
            URL url = new URL("https://kaa.lt/api/show/" + slug + "/episode/" + fullEpKey);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", UA);
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);
            if (conn.getResponseCode() == 200) {
                String resBody = readStream(conn);
                JSONObject json = new JSONObject(resBody);
                JSONArray servers = json.optJSONArray("servers");
                if (servers != null) {
                    String playerSrc = null;
                    for (int i = 0; i < servers.length(); i++) {
                        JSONObject s = servers.getJSONObject(i);
                        final String src = s.optString("src", "");
                        // A server whose src contains "player" is preferred. Otherwise the first
                        // server's src is used, even if it is empty.
                        if (src.contains("player")) {
                            playerSrc = src;
                            break;
                        }
                    }
                    if (playerSrc == null && servers.length() > 0) {
                        playerSrc = servers.getJSONObject(0).optString("src", "");
                    }
                    if (playerSrc != null && !playerSrc.isEmpty()) {
                        URL pUrl = new URL(playerSrc);
                        HttpURLConnection pConn = (HttpURLConnection) pUrl.openConnection();
                        pConn.setRequestMethod("GET");
                        pConn.setRequestProperty("User-Agent", UA);
                        pConn.setRequestProperty("Referer", "https://kaa.lt/");
                        pConn.setConnectTimeout(3000);
                        pConn.setReadTimeout(3000);
                        if (pConn.getResponseCode() == 200) {
                            String pHtml = readStream(pConn);
                            // The page embeds escaped JSON. Unescaping only &quot; is enough for
                            // the quotes the pattern below relies on.
                            String decoded = pHtml.replace("&quot;", "\"");
                            // Matches "language", "name" and "src" in that order. Each value is a
                            // two-item array whose first item is 0, and src must end in .vtt.
                            String regex = "\"language\":\\s*\\[\\s*0\\s*,\\s*\"([^\"]+)\"\\s*\\],\\s*\"name\":\\s*\\[\\s*0\\s*,\\s*\"([^\"]+)\"\\s*\\],\\s*\"src\":\\s*\\[\\s*0\\s*,\\s*\"([^\"]+\\.vtt)\"\\s*\\]";
                            java.util.regex.Pattern p = java.util.regex.Pattern.compile(regex);
                            java.util.regex.Matcher m = p.matcher(decoded);
                            Set<String> seenLabels = new HashSet<>();
                            while (m.find()) {
                                String lang = m.group(1).trim();
                                String name = m.group(2).trim();
                                String vttUrl = m.group(3).trim();
                                // Tracks are deduplicated by label, ignoring case, and the first
                                // occurrence wins.
                                String labelKey = name.toLowerCase(Locale.ROOT);
                                if (!seenLabels.contains(labelKey)) {
                                    seenLabels.add(labelKey);
                                    String isoLang = toIsoLanguage(lang);
                                    // The VTT URL, the upstream referer and the label are passed
                                    // to the local proxy as UTF-8 form-encoded query parameters.
                                    String proxied = proxyBaseUrl + "/proxy/subtitle?url=" + URLEncoder.encode(vttUrl, "UTF-8") + "&referer=" + URLEncoder.encode("https://krussdomi.com/", "UTF-8") + "&label=" + URLEncoder.encode(name, "UTF-8");
                                    JSONObject track = new JSONObject();
                                    track.put("url", proxied);
                                    track.put("label", name);
                                    track.put("language", isoLang);
                                    track.put("srclang", isoLang);
                                    track.put("format", "vtt");
                                    // Several tracks can end up marked as default.
                                    if (name.equalsIgnoreCase("English") || isoLang.equals("en")) {
                                        track.put("isDefault", true);
                                    }
                                    out.add(track);
                                }
                            }
                            // This runs only when the structured pattern matched nothing. It scans
                            // the raw, still-escaped page and keeps the first URL, labelled
                            // English.
                            if (out.isEmpty()) {
                                java.util.regex.Pattern fallbackP = java.util.regex.Pattern.compile("(https://subst\\.krussdomi\\.com/[^\\s\"&'<>]+\\.vtt)");
                                java.util.regex.Matcher fallbackM = fallbackP.matcher(pHtml);
                                if (fallbackM.find()) {
                                    String vttUrl = fallbackM.group(1);
                                    String proxied = proxyBaseUrl + "/proxy/subtitle?url=" + URLEncoder.encode(vttUrl, "UTF-8") + "&referer=" + URLEncoder.encode("https://krussdomi.com/", "UTF-8") + "&label=" + URLEncoder.encode("English", "UTF-8");
                                    JSONObject track = new JSONObject();
                                    track.put("url", proxied);
                                    track.put("label", "English");
                                    track.put("language", "en");
                                    track.put("srclang", "en");
                                    track.put("format", "vtt");
                                    track.put("isDefault", true);
                                    out.add(track);
                                }
                            }
                        } else {
                            pConn.disconnect();
                        }
                    }
                }
            } else {
                conn.disconnect();
            }
        } catch (Exception e) {
            Log.w(TAG, "KAA fallback failed: " + e.getMessage());
        }
        return out;
    }

    /**
     * Null maps to "en". Other unlisted values longer than two letters are cut to two letters, for
     * example "Japanese" becomes "ja". Shorter values are only lowercased, and "" stays "".
     */
    private static String toIsoLanguage(String lang) {
        if (lang == null) return "en";
        String l = lang.toLowerCase(Locale.ROOT);
        if (l.startsWith("eng")) return "en";
        if (l.startsWith("spa")) return "es";
        if (l.startsWith("fre") || l.startsWith("fra")) return "fr";
        if (l.startsWith("ger") || l.startsWith("deu")) return "de";
        if (l.startsWith("ita")) return "it";
        if (l.startsWith("rus")) return "ru";
        if (l.startsWith("pol")) return "pl";
        if (l.startsWith("ara")) return "ar";
        if (l.startsWith("por")) return "pt";
        if (l.length() > 2) return l.substring(0, 2);
        return l;
    }

    /**
     * Takes the first watch link in the search results and the first .vtt URL on the episode page.
     * The track is always labelled English and marked default, and no referer is sent to the
     * proxy.
     */
    private static List<JSONObject> fetchAnikotoSubtitles(String title, int episodeNum, String proxyBaseUrl) {
        List<JSONObject> out = new ArrayList<>();
        try {
            String encodedTitle = URLEncoder.encode(title, "UTF-8");
            URL searchUrl = new URL("https://anikototv.to/filter?keyword=" + encodedTitle);
            HttpURLConnection conn = (HttpURLConnection) searchUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", UA);
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);
            if (conn.getResponseCode() == 200) {
                String html = readStream(conn);
                java.util.regex.Pattern p = java.util.regex.Pattern.compile("href=\"https://anikototv\\.to/watch/([^\"/]+)");
                java.util.regex.Matcher m = p.matcher(html);
                if (m.find()) {
                    String slug = m.group(1);
                    // The episode page path is "watch/<slug>/ep-<n>", for example "ep-5".
                    URL epUrl = new URL("https://anikototv.to/watch/" + slug + "/ep-" + episodeNum);
                    HttpURLConnection epConn = (HttpURLConnection) epUrl.openConnection();
                    epConn.setRequestMethod("GET");
                    epConn.setRequestProperty("User-Agent", UA);
                    epConn.setConnectTimeout(2000);
                    epConn.setReadTimeout(2000);
                    if (epConn.getResponseCode() == 200) {
                        String epHtml = readStream(epConn);
                        java.util.regex.Pattern vttP = java.util.regex.Pattern.compile("(https?://[^\\s\"',<>]+\\.vtt)");
                        java.util.regex.Matcher vttM = vttP.matcher(epHtml);
                        if (vttM.find()) {
                            String vttUrl = vttM.group(1);
                            String proxied = proxyBaseUrl + "/proxy/subtitle?url=" + URLEncoder.encode(vttUrl, "UTF-8") + "&label=" + URLEncoder.encode("English", "UTF-8");
                            JSONObject track = new JSONObject();
                            track.put("url", proxied);
                            track.put("label", "English");
                            track.put("language", "en");
                            track.put("srclang", "en");
                            track.put("format", "vtt");
                            track.put("isDefault", true);
                            out.add(track);
                        }
                    } else {
                        epConn.disconnect();
                    }
                }
            } else {
                conn.disconnect();
            }
        } catch (Exception e) {
            Log.w(TAG, "AniKoto fallback failed: " + e.getMessage());
        }
        return out;
    }

    /**
     * Lines are joined with no separator, so line breaks are lost. It is only called after a 200
     * response.
     */
    private static String readStream(HttpURLConnection conn) throws Exception {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) sb.append(line);
        }
        return sb.toString();
    }
}
