/*
 * Maps a request path and its decoded query parameters to a response body, content type and status
 * code, with no network transport of its own. handle trims the path, reads paging values, then
 * tests fixed names and prefixes in order, sending listings and search to AniListGraphClient,
 * episodes and streams to ReAnimeProvider, subtitles to SubtitleFallbackHelper and proxy requests
 * to FlixProxyHelper or BackupChain. Both the OkHttp interceptor and the socket server call
 * handle, passing baseUrl so helpers can build links back to the local server. Any exception
 * thrown inside becomes a 500 JSON error rather than propagating to the caller.
 */
package com.evderen.tv.server;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class LocalApiHandler {
    private static final String TAG = "LocalApiHandler";

    /**
     * Mutable result holder; every constructor sets contentType, so the field's initial value is
     * always replaced, while statusCode stays 200 unless the error constructor runs or a proxy
     * branch overwrites it afterwards.
     */
    public static class ResponseData {
        public byte[] data;
        public String contentType = "application/json";
        public int statusCode = 200;

        /**
         * Encodes the text as UTF-8 and labels the charset, so non-ASCII titles reach the client
         * intact.
         */
        public ResponseData(String data) {
            this.data = data.getBytes(StandardCharsets.UTF_8);
            this.contentType = "application/json; charset=utf-8";
        }

        /**
         * Keeps the caller's array and content type as given; used for proxied playlists, keys and
         * subtitles.
         */
        public ResponseData(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }

        /**
         * Wraps the message as {"error":"..."}; for example the message say "hi" becomes
         * {"error":"say \"hi\""}.
         */
        public ResponseData(int statusCode, String error) {
            this.statusCode = statusCode;
            this.data = ("{\"error\":\"" + escapeJson(error) + "\"}").getBytes(StandardCharsets.UTF_8);
            this.contentType = "application/json; charset=utf-8";
        }

        // Escapes quotes, backslashes and control characters so the error body stays valid JSON
        private static String escapeJson(String s) {
            StringBuilder sb = new StringBuilder();
            // String.valueOf turns a null message, such as a null exception message, into the text
            // null instead of throwing.
            for (char c : String.valueOf(s).toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            return sb.toString();
        }
    }

    /**
     * A null rawPath or query fails inside the try and comes back as a 500 response, not an
     * exception.
     */
    public static ResponseData handle(String rawPath, Map<String, String> query, String baseUrl) {
        String path = rawPath;
        try {
            // Strip leading and trailing slash if any
            if (path.startsWith("/")) path = path.substring(1);
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);

            // Parsed once for every route; missing or non-numeric values give 1 and 20, e.g.
            // per_page=abc yields 20. No range check, so page=0 passes through.
            int page = parseInt(query.get("page"), 1);
            int perPage = parseInt(query.get("per_page"), 20);

            // The four collection names match whole and ignore case; each picks a sort key and an
            // optional status filter.
            if ("trending".equalsIgnoreCase(path)) {
                String res = AniListGraphClient.fetchCollection("TRENDING_DESC", null, page, perPage);
                return new ResponseData(res);
            }
            if ("popular".equalsIgnoreCase(path)) {
                String res = AniListGraphClient.fetchCollection("POPULARITY_DESC", null, page, perPage);
                return new ResponseData(res);
            }
            if ("upcoming".equalsIgnoreCase(path)) {
                // Same sort as popular, narrowed to titles not yet released.
                String res = AniListGraphClient.fetchCollection("POPULARITY_DESC", "NOT_YET_RELEASED", page, perPage);
                return new ResponseData(res);
            }
            if ("recent".equalsIgnoreCase(path)) {
                String res = AniListGraphClient.fetchCollection("START_DATE_DESC", "RELEASING", page, perPage);
                return new ResponseData(res);
            }
            // Missing filter parameters are passed on as null.
            if ("filter".equalsIgnoreCase(path)) {
                String res = AniListGraphClient.fetchFilter(
                        query.get("format"),
                        query.get("genre"),
                        query.get("status"),
                        query.get("sort"),
                        page, perPage
                );
                return new ResponseData(res);
            }
            if ("schedule".equalsIgnoreCase(path)) {
                // Unlike page, the time bounds and flag get no default: absent or unparseable
                // values are passed as null.
                String res = AniListGraphClient.fetchSchedule(
                        page, perPage,
                        parseLong(query.get("airing_at_greater")),
                        parseLong(query.get("airing_at_lesser")),
                        parseBoolean(query.get("not_yet_aired"))
                );
                return new ResponseData(res);
            }
            if ("search".equalsIgnoreCase(path)) {
                String q = query.get("query");
                // A missing query term is sent as an empty string, not null.
                if (q == null) q = "";
                String res = AniListGraphClient.fetchSearch(q, page, perPage);
                return new ResponseData(res);
            }
            // Prefix routes are case-sensitive. -1 doubles as the failure value, so info/abc,
            // info/12/x and info/-1 all give 400.
            if (path.startsWith("info/")) {
                int id = parseInt(path.substring(5), -1);
                if (id == -1) return new ResponseData(400, "Invalid anime ID");
                String res = AniListGraphClient.fetchMediaInfo(id);
                return new ResponseData(res);
            }
            // 17 is the length of "anivexa/episodes/"; this route and the shorter episodes/ one
            // resolve the same way.
            if (path.startsWith("anivexa/episodes/")) {
                int id = parseInt(path.substring(17), -1);
                if (id == -1) return new ResponseData(400, "Invalid anime ID");
                String res = ReAnimeProvider.resolveEpisodes(id);
                return new ResponseData(res);
            }
            if (path.startsWith("episodes/")) {
                int id = parseInt(path.substring(9), -1);
                if (id == -1) return new ResponseData(400, "Invalid anime ID");
                String res = ReAnimeProvider.resolveEpisodes(id);
                return new ResponseData(res);
            }
            // For "anivexa/stream/123/ep-1/2" the rest splits to id 123, episode "ep-1", server 2.
            // A non-numeric server falls back to 1 and a non-numeric id is passed on as -1.
            if (path.startsWith("anivexa/stream/")) {
                String rest = path.substring(15);
                // split drops trailing empty strings, so "123/ep-1/" has two parts and gets 400.
                String[] parts = rest.split("/");
                if (parts.length >= 3) {
                    int id = parseInt(parts[0], -1);
                    String episodeId = parts[1];
                    int server = parseInt(parts[2], 1);
                    String res = ReAnimeProvider.resolveStream(id, episodeId, server, baseUrl);
                    return new ResponseData(res);
                }
                return new ResponseData(400, "Invalid stream parameters");
            }
            // "anivexa/subtitles/55/3" gives id 55 and episode 3; a non-numeric episode becomes 1.
            if (path.startsWith("anivexa/subtitles/")) {
                String rest = path.substring(18);
                String[] parts = rest.split("/");
                if (parts.length >= 2) {
                    int id = parseInt(parts[0], -1);
                    int episode = parseInt(parts[1], 1);
                    String res = SubtitleFallbackHelper.resolveSubtitlesJson(id, episode, baseUrl);
                    return new ResponseData(res);
                }
                return new ResponseData(400, "Invalid subtitle parameters");
            }

            // Proxies
            if (path.startsWith("proxy/flixcloud/manifest")) {
                String urlStr = query.get("url");
                String key = query.get("key");
                if (urlStr == null) {
                    return new ResponseData(400, "Missing manifest url");
                }
                // key and audio are optional and may be null.
                FlixProxyHelper.ProxyResponse pr = FlixProxyHelper.handleManifest(urlStr, key, baseUrl, query.get("audio"));
                ResponseData rd = new ResponseData(pr.data, pr.contentType);
                rd.statusCode = pr.statusCode;
                return rd;
            }
            if (path.startsWith("proxy/flixcloud/key")) {
                String urlStr = query.get("url");
                if (urlStr == null) {
                    return new ResponseData(400, "Missing key url");
                }
                FlixProxyHelper.ProxyResponse pr = FlixProxyHelper.handleKey(urlStr);
                ResponseData rd = new ResponseData(pr.data, pr.contentType);
                rd.statusCode = pr.statusCode;
                return rd;
            }
            // The playlist bytes come back directly, so this branch answers 200 unless an
            // exception turns it into a 500.
            if (path.startsWith("proxy/hls/master")) {
                String urlStr = query.get("url");
                if (urlStr == null) return new ResponseData(400, "Missing url");
                byte[] manifest = BackupChain.proxyMaster(urlStr, query.get("audio"));
                return new ResponseData(manifest, "application/vnd.apple.mpegurl");
            }
            if (path.startsWith("proxy/subtitle")) {
                String urlStr = query.get("url");
                String ref = query.get("referer");
                String label = query.get("label");
                // Accepts either label or name, with label winning when both are given.
                if (label == null) label = query.get("name");
                if (urlStr == null) {
                    return new ResponseData(400, "Missing subtitle url");
                }
                FlixProxyHelper.ProxyResponse pr = FlixProxyHelper.handleSubtitle(urlStr, ref, label);
                ResponseData rd = new ResponseData(pr.data, pr.contentType);
                rd.statusCode = pr.statusCode;
                return rd;
            }

            // The message echoes the trimmed path, which helps tell a bad prefix from a bad id.
            return new ResponseData(404, "Endpoint not found: " + path);
        } catch (Exception e) {
            Log.e(TAG, "LocalApiHandler error for path " + path, e);
            // An exception without a message produces {"error":"null"}.
            return new ResponseData(500, e.getMessage());
        }
    }

    /**
     * Null, blank, padded or overflowing text gives def; " 5" fails and returns def.
     */
    private static int parseInt(String val, int def) {
        if (val == null) return def;
        try { return Integer.parseInt(val); } catch (Exception e) { return def; }
    }

    private static Long parseLong(String val) {
        if (val == null) return null;
        try { return Long.parseLong(val); } catch (Exception e) { return null; }
    }

    /**
     * Boolean.parseBoolean does not throw: anything but "true" (any case) is false, so only an
     * absent value yields null.
     */
    private static Boolean parseBoolean(String val) {
        if (val == null) return null;
        try { return Boolean.parseBoolean(val); } catch (Exception e) { return null; }
    }
}
