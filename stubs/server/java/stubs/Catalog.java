// Stand-in data for the outside hosts: the titles of stubs/server/data/titles.json as AniList media
// objects, with airing times placed around the moment the stub server started.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Catalog {

    static final Map<Integer, JSONObject> TITLES = new LinkedHashMap<>();
    static JSONObject update = new JSONObject();
    static JSONObject legacy = new JSONObject();
    /** Seconds; the hour the server started, so airing times sit around "today". */
    static long base;

    private Catalog() {}

    static synchronized void load(File file) throws Exception {
        if (!TITLES.isEmpty()) return;
        JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        JSONArray arr = root.getJSONArray("titles");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject t = arr.getJSONObject(i);
            TITLES.put(t.getInt("id"), t);
        }
        update = root.optJSONObject("update");
        legacy = root.optJSONObject("legacy");
        base = System.currentTimeMillis() / 1000L / 3600L * 3600L;
    }

    static JSONObject title(int id) { return TITLES.get(id); }

    static List<JSONObject> all() { return new ArrayList<>(TITLES.values()); }

    static String name(JSONObject t) {
        return t.optString("english", t.optString("romaji"));
    }

    /** Letters and digits only, lower case: what the searches compare. */
    static String norm(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]", "");
    }

    /** True when every word of the query appears in one of the title's names. */
    static boolean matches(JSONObject t, String query) {
        List<String> names = new ArrayList<>();
        names.add(t.optString("romaji"));
        names.add(t.optString("english"));
        names.add(t.optString("native"));
        JSONArray syn = t.optJSONArray("synonyms");
        for (int i = 0; syn != null && i < syn.length(); i++) names.add(syn.optString(i));
        for (String name : names) {
            String n = " " + name.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ") + " ";
            boolean all = true;
            for (String w : query.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                if (!w.isEmpty() && !n.contains(w) && !norm(name).contains(w)) { all = false; break; }
            }
            if (all) return true;
        }
        return false;
    }

    /** Airing time (seconds) of an episode of a title that has a "next" entry, weekly. */
    static long airingAt(JSONObject t, int episode) {
        JSONObject next = t.optJSONObject("next");
        if (next == null) return 0;
        long nextAt = base + next.optLong("inHours") * 3600L;
        return nextAt + (long) (episode - next.optInt("episode")) * 7L * 24L * 3600L;
    }

    static String cover(JSONObject t, String size) {
        // Every title gets a made-up "-stub.png" URL built from its id, which Media.image answers
        // with a plain one-colour PNG, unlike AniList's CDN, which serves the cover artwork.
        return "https://s4.anilist.co/file/anilistcdn/media/anime/cover/" + size + "/bx" + t.optInt("id") + "-stub.png";
    }

    private static JSONObject date(JSONArray ymd) throws Exception {
        JSONObject d = new JSONObject();
        d.put("year", ymd == null ? JSONObject.NULL : ymd.opt(0));
        d.put("month", ymd == null ? JSONObject.NULL : ymd.opt(1));
        d.put("day", ymd == null ? JSONObject.NULL : ymd.opt(2));
        return d;
    }

    /** The title as an AniList Media object (every field the app's queries select). */
    static JSONObject media(JSONObject t, boolean withLinks) throws Exception {
        int id = t.getInt("id");
        JSONObject m = new JSONObject();
        m.put("id", id);
        m.put("idMal", t.opt("idMal"));
        m.put("type", "ANIME");
        m.put("title", new JSONObject().put("romaji", t.optString("romaji")).put("english", t.optString("english"))
                .put("native", t.optString("native")).put("userPreferred", t.optString("romaji")));
        m.put("description", t.optString("description"));
        m.put("coverImage", new JSONObject().put("large", cover(t, "large")).put("extraLarge", cover(t, "extraLarge"))
                .put("medium", cover(t, "medium")).put("color", t.optString("color")));
        m.put("bannerImage", "https://s4.anilist.co/file/anilistcdn/media/anime/banner/" + id + "-stub.png");
        for (String k : new String[]{"format", "season", "seasonYear", "duration", "status", "popularity", "favourites", "trending", "source"}) {
            m.put(k, t.opt(k));
        }
        m.put("episodes", t.opt("episodes"));
        int score = t.optInt("score");
        m.put("averageScore", score == 0 ? JSONObject.NULL : score);
        m.put("meanScore", score == 0 ? JSONObject.NULL : score);
        m.put("genres", t.optJSONArray("genres"));
        JSONArray tags = new JSONArray();
        JSONArray tagNames = t.optJSONArray("tags");
        for (int i = 0; tagNames != null && i < tagNames.length(); i++) {
            tags.put(new JSONObject().put("name", tagNames.optString(i)).put("rank", 90 - i * 10).put("isMediaSpoiler", false));
        }
        m.put("tags", tags);
        // Country of origin, the adult flag (set here) and the trailer (set a few lines below) are
        // fixed to "JP", false and null for every title, unlike AniList, which gives each title's
        // own values.
        m.put("countryOfOrigin", "JP");
        m.put("isAdult", false);
        m.put("hashtag", "#" + t.optString("slug").replaceAll("-[0-9a-f]+$", "").replace("-", ""));
        m.put("synonyms", t.optJSONArray("synonyms"));
        m.put("siteUrl", "https://anilist.co/anime/" + id);
        m.put("trailer", JSONObject.NULL);
        String studio = t.optString("studio");
        m.put("studios", new JSONObject().put("nodes", new JSONArray().put(new JSONObject().put("id", Math.abs(studio.hashCode() % 10000))
                .put("name", studio).put("isAnimationStudio", true).put("siteUrl", "https://anilist.co/studio/" + studio.replace(' ', '-')))));
        JSONObject next = t.optJSONObject("next");
        if (next != null) {
            long at = airingAt(t, next.optInt("episode"));
            m.put("nextAiringEpisode", new JSONObject().put("episode", next.optInt("episode")).put("airingAt", at)
                    .put("timeUntilAiring", at - System.currentTimeMillis() / 1000L));
        } else {
            m.put("nextAiringEpisode", JSONObject.NULL);
        }
        m.put("startDate", date(t.optJSONArray("start")));
        m.put("endDate", date(t.optJSONArray("end")));
        JSONArray chars = t.optJSONArray("characters");
        JSONArray edges = new JSONArray();
        for (int i = 0; chars != null && i < chars.length(); i++) {
            JSONArray c = chars.getJSONArray(i);
            int cid = id * 10 + i;
            edges.put(new JSONObject().put("role", c.optString(1)).put("node", new JSONObject().put("id", cid)
                    .put("name", new JSONObject().put("full", c.optString(0)).put("native", JSONObject.NULL).put("userPreferred", c.optString(0)))
                    .put("image", new JSONObject().put("large", "https://s4.anilist.co/file/anilistcdn/character/large/b" + cid + "-stub.png")
                            .put("medium", "https://s4.anilist.co/file/anilistcdn/character/medium/b" + cid + "-stub.png"))
                    .put("description", c.optString(0) + " of " + name(t) + ".")));
        }
        // All characters come back in a single page with hasNextPage false, however many there
        // are, whereas AniList splits them into pages of perPage.
        m.put("characters", new JSONObject().put("pageInfo", new JSONObject().put("total", edges.length()).put("currentPage", 1)
                .put("lastPage", 1).put("hasNextPage", false).put("perPage", 25)).put("edges", edges));
        // External and streaming links are always empty in this stub, unlike AniList, which lists
        // each title's own.
        m.put("externalLinks", new JSONArray());
        m.put("streamingEpisodes", new JSONArray());
        if (withLinks) {
            JSONArray rel = new JSONArray();
            JSONArray rs = t.optJSONArray("relations");
            for (int i = 0; rs != null && i < rs.length(); i++) {
                JSONObject r = rs.getJSONObject(i);
                JSONObject other = title(r.getInt("id"));
                if (other != null) rel.put(new JSONObject().put("relationType", r.optString("type")).put("node", media(other, false)));
            }
            m.put("relations", new JSONObject().put("edges", rel));
            JSONArray recs = new JSONArray();
            JSONArray ids = t.optJSONArray("recs");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                JSONObject other = title(ids.getInt(i));
                if (other != null) recs.put(new JSONObject().put("rating", 50 - i * 10).put("mediaRecommendation", media(other, false)));
            }
            m.put("recommendations", new JSONObject().put("nodes", recs));
        }
        return m;
    }
}
