// Stand-in for the catalogue-side providers the app reads: reanime.to (/api/flix servers,
// /api/v1 search and anime, /home/__data.json), kaa.lt (/api/fsearch, /api/show episodes and
// episode servers), krussdomi.com's player page, anikototv.to (filter, series and episode pages),
// aniwaves.ru (filter and watch pages, ajax episode, server and source lists) with its embed host
// play.echovideo.ru, api.ani.zip (episode titles), kitsu.app (age-rating mappings), api.aniskip.com
// (skip times) and app-updates.example (version.json and its APK). All answer from the catalogue.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Providers {

    private static final Pattern FLIX = Pattern.compile("^/api/flix/(\\d+)/(\\d+)$");
    private static final Pattern KAA_EPISODES = Pattern.compile("^/api/show/([^/]+)/episodes$");
    private static final Pattern KAA_EPISODE = Pattern.compile("^/api/show/([^/]+)/episode/ep-(\\d+)-([^/]+)$");
    private static final Pattern SKIP = Pattern.compile("^/v2/skip-times/(\\d+)/(\\d+)$");
    private static final Pattern PLAYER = Pattern.compile("^/player/(\\d+)/(\\d+)$");

    private Providers() {}

    private static JSONObject bySlug(String slug) {
        for (JSONObject t : Catalog.all()) if (t.optString("slug").equals(slug)) return t;
        return null;
    }

    private static JSONObject byMal(int mal) {
        for (JSONObject t : Catalog.all()) if (t.optInt("idMal") == mal) return t;
        return null;
    }

    private static JSONObject cover(JSONObject t) throws Exception {
        return new JSONObject().put("extra_large", Catalog.cover(t, "extraLarge")).put("large", Catalog.cover(t, "large"))
                .put("medium", Catalog.cover(t, "medium"));
    }

    // ─── reanime.to ────────────────────────────────────────────────────────────

    static StubServers.Resp reanime(StubServers.Req req) throws Exception {
        Matcher m = FLIX.matcher(req.path);
        if (m.matches()) {
            int id = Integer.parseInt(m.group(1)), ep = Integer.parseInt(m.group(2));
            JSONArray servers = new JSONArray();
            String[][] hosts = {{"HD-1", "flixcloud.cc"}, {"HD-2", "megaplay.buzz"}};
            for (String type : new String[]{"sub", "dub"}) {
                JSONObject t = Media.episode(id, ep, type.equals("dub"));
                if (t == null || !t.optBoolean("reanime", true)) continue;
                for (String[] h : hosts) {
                    servers.put(new JSONObject().put("serverName", h[0]).put("dataType", type)
                            .put("dataLink", "https://" + h[1] + "/embed/" + id + "/" + ep + "/" + type));
                }
            }
            return StubServers.Resp.json(200, new JSONObject().put("anilistId", id).put("episode", ep).put("servers", servers));
        }
        if (req.path.equals("/api/v1/search")) {
            String q = req.q("q") == null ? "" : req.q("q");
            int limit = req.q("limit") == null ? 20 : Integer.parseInt(req.q("limit"));
            JSONArray results = new JSONArray();
            for (JSONObject t : Catalog.all()) {
                if (results.length() < limit && Catalog.matches(t, q)) results.put(card(t));
            }
            return StubServers.Resp.json(200, new JSONObject().put("query", q).put("results", results));
        }
        if (req.path.startsWith("/api/v1/anime/")) {
            JSONObject t = bySlug(StubServers.decode(req.path.substring(14)));
            return t == null ? StubServers.Resp.json(404, new JSONObject().put("error", "anime not found")) : StubServers.Resp.json(200, card(t));
        }
        if (req.path.equals("/home/__data.json")) return StubServers.Resp.json(200, homeData());
        return null;
    }

    private static JSONObject card(JSONObject t) throws Exception {
        return new JSONObject().put("anime_id", t.optString("slug")).put("anilist_id", t.optInt("id"))
                .put("title", new JSONObject().put("romaji", t.optString("romaji")).put("english", t.optString("english")).put("native", t.optString("native")))
                .put("cover_image", cover(t)).put("subbed", t.optInt("aired")).put("dubbed", t.optInt("dub"))
                .put("format", t.optString("format")).put("status", t.optString("status"));
    }

    /** The home page's data in the deduplicated table form: schema objects whose values are indexes. */
    private static JSONObject homeData() throws Exception {
        List<JSONObject> titles = Catalog.all();
        titles.sort(Comparator.comparingInt((JSONObject t) -> t.optInt("trending")).reversed());
        JSONArray table = new JSONArray();
        JSONArray list = new JSONArray();
        table.put(new JSONObject().put("trending", 1));
        table.put(list);
        for (JSONObject t : titles) {
            int at = table.length();
            list.put(at);
            table.put(new JSONObject().put("anilist_id", at + 1).put("title", at + 2).put("subbed", at + 3).put("dubbed", at + 4));
            table.put(t.optInt("id"));
            table.put(Catalog.name(t));
            table.put(t.optInt("aired"));
            table.put(t.optInt("dub"));
        }
        return new JSONObject().put("type", "data").put("nodes", new JSONArray()
                .put(new JSONObject().put("type", "skip"))
                .put(new JSONObject().put("type", "data").put("data", table).put("uses", new JSONObject())));
    }

    // ─── kaa.lt ────────────────────────────────────────────────────────────────

    static StubServers.Resp kaa(StubServers.Req req) throws Exception {
        if (req.path.equals("/api/fsearch") && req.method.equals("POST")) {
            JSONObject body = new JSONObject(req.body);
            String q = body.optString("query");
            int page = Math.max(1, body.optInt("page", 1));
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject t : Catalog.all()) if (Catalog.matches(t, q)) hits.add(t);
            JSONArray result = new JSONArray();
            for (int k = (page - 1) * 10; k < Math.min(hits.size(), page * 10); k++) {
                JSONObject t = hits.get(k);
                result.put(new JSONObject().put("title", t.optString("romaji")).put("title_en", t.optString("english"))
                        .put("slug", t.optString("slug")).put("year", t.optInt("seasonYear")).put("type", t.optString("format").toLowerCase())
                        .put("episode_count", t.optInt("aired")).put("poster", Catalog.cover(t, "large")));
            }
            return StubServers.Resp.json(200, new JSONObject().put("result", result).put("maxPage", Math.max(1, (hits.size() + 9) / 10)));
        }
        Matcher m = KAA_EPISODES.matcher(req.path);
        if (m.matches()) {
            JSONObject t = bySlug(m.group(1));
            if (t == null) return StubServers.Resp.json(404, new JSONObject().put("message", "show not found"));
            boolean dub = "en-US".equals(req.q("lang"));
            int count = dub ? t.optInt("dub") : t.optInt("aired");
            int ep = req.q("ep") == null ? 1 : Integer.parseInt(req.q("ep"));
            JSONArray pages = new JSONArray();
            JSONArray result = new JSONArray();
            for (int from = 1; from <= count; from += 100) {
                JSONArray eps = new JSONArray();
                for (int e = from; e <= Math.min(count, from + 99); e++) {
                    eps.put(e);
                    if (ep >= from && ep <= from + 99) result.put(kaaEpisode(t, e, dub));
                }
                pages.put(new JSONObject().put("number", from / 100 + 1).put("from", from).put("to", Math.min(count, from + 99)).put("eps", eps));
            }
            return StubServers.Resp.json(200, new JSONObject().put("current_page", ep / 100 + 1).put("pages", pages).put("result", result));
        }
        m = KAA_EPISODE.matcher(req.path);
        if (m.matches()) {
            JSONObject t = bySlug(m.group(1));
            int ep = Integer.parseInt(m.group(2));
            if (t == null || Media.episode(t.optInt("id"), ep, false) == null || !m.group(3).equals(epSlug(t, ep))) {
                return StubServers.Resp.json(404, new JSONObject().put("message", "episode not found"));
            }
            int id = t.optInt("id");
            return StubServers.Resp.json(200, new JSONObject().put("episode_number", ep).put("title", "Episode " + ep)
                    .put("servers", new JSONArray()
                            .put(new JSONObject().put("name", "KrussPlayer").put("src", "https://krussdomi.com/player/" + id + "/" + ep))
                            .put(new JSONObject().put("name", "Kruss").put("src", Media.base("krussdomi.com", id, ep, "ja") + "master.m3u8"))));
        }
        return null;
    }

    private static String epSlug(JSONObject t, int ep) {
        return Integer.toHexString((t.optString("slug") + "#" + ep).hashCode() & 0xFFFFFF);
    }

    private static JSONObject kaaEpisode(JSONObject t, int ep, boolean dub) throws Exception {
        return new JSONObject().put("episode_number", ep).put("episode_string", String.valueOf(ep)).put("title", "Episode " + ep)
                .put("slug", epSlug(t, ep)).put("servers", new JSONArray().put(new JSONObject().put("name", "Kruss")
                        .put("src", Media.base("krussdomi.com", t.optInt("id"), ep, dub ? "en" : "ja") + "master.m3u8")));
    }

    /** krussdomi.com/player/{id}/{ep}: the player page with its subtitle list as escaped JSON props. */
    static StubServers.Resp krussPlayer(StubServers.Req req) throws Exception {
        Matcher m = PLAYER.matcher(req.path);
        if (!m.matches()) return null;
        int id = Integer.parseInt(m.group(1)), ep = Integer.parseInt(m.group(2));
        if (Media.episode(id, ep, false) == null) return null;
        StringBuilder props = new StringBuilder("{\"subtitles\":[1,[");
        String[][] langs = {{"eng", "English", "en"}, {"spa", "Spanish", "es"}};
        for (int k = 0; k < langs.length; k++) {
            if (k > 0) props.append(',');
            props.append("[0,{\"language\":[0,\"").append(langs[k][0]).append("\"],\"name\":[0,\"").append(langs[k][1])
                 .append("\"],\"src\":[0,\"").append(Media.subtitle("krussdomi.com", id, ep, langs[k][2], "vtt")).append("\"]}]");
        }
        props.append("]]}");
        return StubServers.Resp.text(200, "text/html; charset=utf-8", "<!doctype html><html><body><astro-island props=\""
                + props.toString().replace("\"", "&quot;") + "\"></astro-island><video id=\"player\"></video></body></html>");
    }

    // ─── anikototv.to ──────────────────────────────────────────────────────────

    static StubServers.Resp anikoto(StubServers.Req req) throws Exception {
        if (req.path.equals("/filter")) {
            String q = req.q("keyword") == null ? "" : req.q("keyword");
            StringBuilder html = new StringBuilder("<!doctype html><html><body><div class=\"film_list\">");
            for (JSONObject t : Catalog.all()) {
                if (Catalog.matches(t, q)) {
                    html.append("<div class=\"item\"><a href=\"https://anikototv.to/watch/").append(t.optString("slug"))
                        .append("\" title=\"").append(Catalog.name(t)).append("\">").append(Catalog.name(t)).append("</a></div>");
                }
            }
            return StubServers.Resp.text(200, "text/html; charset=utf-8", html.append("</div></body></html>").toString());
        }
        Matcher m = Pattern.compile("^/watch/([^/]+)(?:/ep-(\\d+))?$").matcher(req.path);
        if (m.matches()) {
            JSONObject t = bySlug(m.group(1));
            if (t == null) return null;
            int id = t.optInt("id");
            String page = "<!doctype html><html><body><h1>" + Catalog.name(t) + "</h1>";
            if (m.group(2) == null) { // the series page: one link per aired episode with its sub/dub flags
                StringBuilder sb = new StringBuilder(page).append("<div class=\"episodes\">");
                for (int e = 1; e <= t.optInt("aired"); e++) {
                    sb.append("<a href=\"https://anikototv.to/watch/").append(m.group(1)).append("/ep-").append(e).append("\" data-sub=\"1\" data-dub=\"")
                      .append(e <= t.optInt("dub") ? 1 : 0).append("\">Episode ").append(e).append("</a>");
                }
                return StubServers.Resp.text(200, "text/html; charset=utf-8", sb.append("</div></body></html>").toString());
            }
            int ep = Integer.parseInt(m.group(2));
            if (Media.episode(id, ep, false) == null) return null;
            StringBuilder sb = new StringBuilder(page).append("<div class=\"servers\">");
            for (String type : new String[]{"sub", "dub"}) {
                if (Media.episode(id, ep, type.equals("dub")) == null) continue;
                sb.append("<div class=\"server\" data-type=\"").append(type).append("\" data-src=\"")
                  .append(Media.base("anikototv.to", id, ep, type.equals("dub") ? "en" : "ja")).append("master.m3u8\">Server 1</div>");
            }
            return StubServers.Resp.text(200, "text/html; charset=utf-8", sb.append("</div><div id=\"player\" data-tracks='[{\"file\":\"")
                    .append(Media.subtitle("anikototv.to", id, ep, "en", "vtt")).append("\",\"label\":\"English\"}]'></div></body></html>").toString());
        }
        return Media.stream(req);
    }

    // ─── aniwaves.ru and its embed host play.echovideo.ru ──────────────────────

    private static final Pattern WAVES_WATCH = Pattern.compile("^/watch/([a-z0-9-]+)-(\\d+)$");
    private static final Pattern WAVES_EPISODES = Pattern.compile("^/ajax/episode/list/(\\d+)$");
    private static final Pattern WAVES_LINK = Pattern.compile("^(\\d+)-(\\d+)-(sub|dub)$");
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    private static StubServers.Resp ajax(Object result) throws Exception {
        return StubServers.Resp.json(200, new JSONObject().put("status", 200).put("result", result));
    }

    private static String aired(JSONArray ymd) {
        return ymd == null ? "?" : MONTHS[ymd.optInt(1) - 1] + " " + ymd.optInt(2) + ", " + ymd.optInt(0);
    }

    static StubServers.Resp aniwaves(StubServers.Req req) throws Exception {
        String html = "text/html; charset=utf-8";
        if (req.path.equals("/filter")) {
            String q = req.q("keyword") == null ? "" : req.q("keyword");
            StringBuilder sb = new StringBuilder("<!doctype html><html><body><div id=\"list-items\">");
            for (JSONObject t : Catalog.all()) {
                if (!Catalog.matches(t, q)) continue;
                sb.append("<div class=\"item\"><div class=\"info\"><a class=\"name d-title\" href=\"/watch/").append(t.optString("slug"))
                  .append('-').append(t.optInt("id")).append("\" data-jp=\"").append(t.optString("romaji")).append("\">")
                  .append(Catalog.name(t)).append("</a></div></div>");
            }
            return StubServers.Resp.text(200, html, sb.append("</div></body></html>").toString());
        }
        Matcher m = WAVES_WATCH.matcher(req.path);
        if (m.matches()) {
            JSONObject t = Catalog.title(Integer.parseInt(m.group(2)));
            if (t == null || !t.optString("slug").equals(m.group(1))) return null;
            String total = t.isNull("episodes") ? "?" : String.valueOf(t.optInt("episodes"));
            return StubServers.Resp.text(200, html, "<!doctype html><html><body><h1 class=\"title\">" + Catalog.name(t) + "</h1><div class=\"meta\">"
                    + "<div>Type: <span>" + t.optString("format") + "</span></div>"
                    + "<div>Premiered: <span>" + t.optString("season") + " " + t.optInt("seasonYear") + "</span></div>"
                    + "<div>Date aired: <span>" + aired(t.optJSONArray("start")) + " to " + aired(t.optJSONArray("end")) + "</span></div>"
                    + "<div>Episodes: <span>" + t.optInt("aired") + " / " + total + "</span></div></div></body></html>");
        }
        m = WAVES_EPISODES.matcher(req.path);
        if (m.matches()) {
            JSONObject t = Catalog.title(Integer.parseInt(m.group(1)));
            if (t == null) return StubServers.Resp.json(200, new JSONObject().put("status", 404).put("message", "Not found"));
            StringBuilder sb = new StringBuilder("<div class=\"episodes\"><ul class=\"ep-range\">");
            for (int e = 1; e <= t.optInt("aired"); e++) {
                sb.append("<li><a href=\"#\" data-num=\"").append(e).append("\" data-slug=\"").append(e).append("\" data-ids=\"")
                  .append(t.optInt("id")).append('-').append(e).append("\" data-sub=\"1\" data-dub=\"").append(e <= t.optInt("dub") ? 1 : 0)
                  .append("\"><b>").append(e).append("</b> Episode ").append(e).append("</a></li>");
            }
            return ajax(sb.append("</ul></div>").toString());
        }
        if (req.path.equals("/ajax/server/list")) {
            int id = Integer.parseInt(String.valueOf(req.q("servers"))), ep = Integer.parseInt(String.valueOf(req.q("eps")));
            StringBuilder sb = new StringBuilder("<div class=\"servers\">");
            for (String type : new String[]{"sub", "dub"}) {
                if (Media.episode(id, ep, type.equals("dub")) == null) continue;
                sb.append("<div class=\"type\" data-type=\"").append(type).append("\"><ul><li data-sv-id=\"41\" data-link-id=\"")
                  .append(id).append('-').append(ep).append('-').append(type).append("\">Vidplay</li></ul></div>");
            }
            return ajax(sb.append("</div>").toString());
        }
        if (req.path.equals("/ajax/sources")) {
            Matcher link = WAVES_LINK.matcher(String.valueOf(req.q("id")));
            if (!link.matches() || Media.episode(Integer.parseInt(link.group(1)), Integer.parseInt(link.group(2)), link.group(3).equals("dub")) == null) {
                return StubServers.Resp.json(200, new JSONObject().put("status", 404).put("message", "Source not found"));
            }
            return ajax(new JSONObject().put("type", "iframe").put("url", "https://play.echovideo.ru/embed-1/" + req.q("id")));
        }
        return null;
    }

    /** play.echovideo.ru/embed-1/getSources?id={title}-{episode}-{sub|dub}: the stream and its subtitles. */
    static StubServers.Resp echovideo(StubServers.Req req) throws Exception {
        if (!req.path.equals("/embed-1/getSources")) return Media.stream(req);
        Matcher link = WAVES_LINK.matcher(String.valueOf(req.q("id")));
        if (!link.matches()) return null;
        int id = Integer.parseInt(link.group(1)), ep = Integer.parseInt(link.group(2));
        boolean dub = link.group(3).equals("dub");
        if (Media.episode(id, ep, dub) == null) return null;
        JSONArray tracks = new JSONArray();
        if (!dub) tracks.put(new JSONObject().put("file", Media.subtitle(req.host, id, ep, "en", "vtt")).put("label", "English").put("kind", "captions"));
        return StubServers.Resp.json(200, new JSONObject()
                .put("sources", new JSONArray().put(new JSONObject().put("file", Media.base(req.host, id, ep, dub ? "en" : "ja") + "master.m3u8")))
                .put("tracks", tracks));
    }

    // ─── ani.zip, kitsu, aniskip ───────────────────────────────────────────────

    static StubServers.Resp aniZip(StubServers.Req req) throws Exception {
        if (!req.path.equals("/mappings") || req.q("anilist_id") == null) return StubServers.Resp.json(400, new JSONObject().put("error", "anilist_id required"));
        JSONObject t = Catalog.title(Integer.parseInt(req.q("anilist_id")));
        if (t == null) return StubServers.Resp.json(404, new JSONObject().put("error", "not found"));
        JSONObject episodes = new JSONObject();
        // Airdates are the start date plus one week per episode, and the episode titles are built
        // from the title's name, unlike ani.zip, which returns each episode's recorded date and
        // title.
        int[] start = {t.getJSONArray("start").optInt(0), t.getJSONArray("start").optInt(1), t.getJSONArray("start").optInt(2)};
        for (int e = 1; e <= t.optInt("aired"); e++) {
            java.time.LocalDate d = java.time.LocalDate.of(start[0], start[1], start[2]).plusWeeks(e - 1);
            episodes.put(String.valueOf(e), new JSONObject().put("episode", String.valueOf(e)).put("episodeNumber", e)
                    .put("title", new JSONObject().put("en", Catalog.name(t) + ": Chapter " + e).put("x-jat", t.optString("romaji") + " Dai " + e + " Wa"))
                    .put("airdate", d.toString()).put("length", t.optInt("duration")));
        }
        return StubServers.Resp.json(200, new JSONObject().put("titles", new JSONObject().put("en", t.optString("english")).put("x-jat", t.optString("romaji")))
                .put("episodes", episodes).put("episodeCount", t.optInt("aired"))
                .put("mappings", new JSONObject().put("anilist_id", t.optInt("id")).put("mal_id", t.optInt("idMal")).put("kitsu_id", t.optInt("kitsuId"))));
    }

    static StubServers.Resp kitsu(StubServers.Req req) throws Exception {
        if (!req.path.equals("/api/edge/mappings")) return null;
        String site = req.q("filter[externalSite]");
        String ids = req.q("filter[externalId]") == null ? "" : req.q("filter[externalId]");
        JSONArray data = new JSONArray(), included = new JSONArray();
        for (String ext : ids.split(",")) {
            if (ext.trim().isEmpty()) continue;
            long id = Long.parseLong(ext.trim());
            JSONObject t = null;
            for (JSONObject c : Catalog.all()) {
                // Only the myanimelist/anime and anilist/anime sites find titles here, and any
                // other externalSite gives an empty data list, though Kitsu also keeps mappings
                // for further sites.
                if ("myanimelist/anime".equals(site) ? c.optLong("idMal") == id : "anilist/anime".equals(site) && c.optLong("id") == id) t = c;
            }
            if (t == null) continue;
            String kitsuId = String.valueOf(t.optInt("kitsuId"));
            data.put(new JSONObject().put("id", String.valueOf(50000 + t.optInt("id"))).put("type", "mappings")
                    .put("attributes", new JSONObject().put("externalSite", site).put("externalId", String.valueOf(id)))
                    .put("relationships", new JSONObject().put("item", new JSONObject().put("data", new JSONObject().put("type", "anime").put("id", kitsuId)))));
            included.put(new JSONObject().put("id", kitsuId).put("type", "anime")
                    .put("attributes", new JSONObject().put("ageRating", kitsuRating(t.optString("ageRating"))).put("ageRatingGuide", guide(t.optString("ageRating")))));
        }
        return new StubServers.Resp(200, "application/vnd.api+json", new JSONObject().put("data", data).put("included", included)
                .put("meta", new JSONObject().put("count", data.length())).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Kitsu's ratings are G, PG, R and R18; a PG-13 title is PG with a teens guide. */
    private static String kitsuRating(String rating) {
        return rating.equals("PG-13") ? "PG" : rating;
    }

    private static String guide(String rating) {
        switch (rating) {
            case "G": return "All Ages";
            case "PG": return "Children";
            case "R": return "Violence, Profanity";
            default: return "Teens 13 or older";
        }
    }

    static StubServers.Resp aniSkip(StubServers.Req req) throws Exception {
        Matcher m = SKIP.matcher(req.path);
        if (!m.matches()) return null;
        JSONObject t = byMal(Integer.parseInt(m.group(1)));
        int ep = Integer.parseInt(m.group(2));
        List<String> types = req.query.getOrDefault("types[]", req.query.getOrDefault("types", new ArrayList<>()));
        double length = req.q("episodeLength") == null ? 0 : Double.parseDouble(req.q("episodeLength"));
        JSONArray results = new JSONArray();
        JSONObject skip = t == null || ep < 1 || ep > t.optInt("aired") ? null : t.optJSONObject("skip");
        for (String type : types) {
            JSONArray iv = skip == null ? null : skip.optJSONArray(type);
            if (iv == null) continue;
            double fullLength = t.optInt("duration") * 60.0;
            // like the real service: only when the episode length given is within a few seconds of the stored one
            if (length > 0 && Math.abs(length - fullLength) > 10) continue;
            results.put(new JSONObject().put("interval", new JSONObject().put("startTime", iv.getDouble(0)).put("endTime", iv.getDouble(1)))
                    .put("skipType", type).put("skipId", java.util.UUID.nameUUIDFromBytes((t.optInt("id") + "/" + ep + "/" + type).getBytes()).toString())
                    .put("episodeLength", fullLength));
        }
        if (results.length() == 0) {
            return StubServers.Resp.json(404, new JSONObject().put("found", false).put("results", results)
                    .put("message", "No skip times found").put("statusCode", 404));
        }
        return StubServers.Resp.json(200, new JSONObject().put("found", true).put("results", results)
                .put("message", "Successfully found skip times").put("statusCode", 200));
    }

    // ─── app-updates.example ───────────────────────────────────────────────────

    static StubServers.Resp update(StubServers.Req req) throws Exception {
        JSONObject u = Catalog.update;
        String apk = "/evderen-tv-" + u.optString("versionName") + ".apk";
        if (req.path.equals("/version.json")) {
            return StubServers.Resp.json(200, new JSONObject(u.toString()).put("apkUrl", "https://app-updates.example" + apk))
                    .header("Cache-Control", "no-cache");
        }
        if (req.path.equals(apk)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                // The package is a plain zip holding one text entry, with no manifest or
                // signature, so Android's installer cannot install it as it would a real APK.
                zip.putNextEntry(new ZipEntry("stub-update.txt"));
                zip.write(("Stand-in update package, version " + u.optString("versionName") + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return new StubServers.Resp(200, "application/vnd.android.package-archive", out.toByteArray());
        }
        return null;
    }
}
