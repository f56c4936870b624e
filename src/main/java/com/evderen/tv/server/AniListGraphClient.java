/*
 * Builds AniList GraphQL queries for anime browsing, filtering, airing schedules, search,
 * single-title details and MAL id lookup, and returns the results as JSON strings. Every fetch
 * goes through queryAniList. It wraps the query and variables, posts them through AniListGate,
 * parses the reply and passes the "data" object to seedFrom, which hands each media object it
 * finds to AniListGate before the caller sees it. The list fetches flatten the Page into an object
 * with page, perPage, total, hasNextPage and results. Each result gets a "rating" string from
 * computeRating's genre and tag heuristics. fetchMalId runs on its own thread and reports to its
 * callback on the main looper.
 */
package com.evderen.tv.server;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AniListGraphClient {

    private static final String TAG = "AniListGraphClient";
    private static final String ANILIST_URL = "https://graphql.anilist.co";

    /**
     * Detail selection used only by fetchMediaInfo: the first 25 characters sorted by role then
     * relevance (with their own pageInfo), relations with relationType(version: 2), the 10
     * highest-rated recommendations, external links and streaming episodes. Relation and
     * recommendation nodes select no genres or tags, so computeRating has nothing to match on for
     * them.
     */
    private static final String MEDIA_FULL_FIELDS = 
        "id idMal " +
        "title { romaji english native } " +
        "description(asHtml: false) " +
        "coverImage { large extraLarge color } " +
        "bannerImage " +
        "format season seasonYear episodes duration status averageScore meanScore popularity favourites trending " +
        "genres tags { name rank isMediaSpoiler } " +
        "source countryOfOrigin isAdult hashtag synonyms siteUrl " +
        "trailer { id site thumbnail } " +
        "studios { nodes { id name isAnimationStudio siteUrl } } " +
        "nextAiringEpisode { episode airingAt timeUntilAiring } " +
        "startDate { year month day } endDate { year month day } " +
        "characters(sort: [ROLE, RELEVANCE], perPage: 25) { " +
        "  pageInfo { total currentPage lastPage hasNextPage perPage } " +
        "  edges { " +
        "role node { " +
        "id name { full native userPreferred } " +
        "image { large medium } " +
        "description " +
        "} " +
        "} " +
        "} " +
        "relations { " +
        "  edges { " +
        "relationType(version: 2) " +
        "node { " +
        "id title { romaji english native } " +
        "coverImage { large } " +
        "format type status " +
        "episodes meanScore " +
        "} " +
        "} " +
        "} " +
        "recommendations(sort: RATING_DESC, perPage: 10) { " +
        "  nodes { " +
        "rating " +
        "mediaRecommendation { " +
        "id title { romaji english native } " +
        "coverImage { large } " +
        "format episodes status meanScore averageScore " +
        "} " +
        "} " +
        "} " +
        "externalLinks { url site type } " +
        "streamingEpisodes { title thumbnail url site } ";

    /**
     * Lighter selection shared by fetchCollection, fetchFilter, fetchSearch and the media nested
     * in each airing schedule; it asks only for main studios and tag names, and includes genres
     * and tags so computeRating can classify list items.
     */
    private static final String MEDIA_LIST_FIELDS = 
        "id idMal " +
        "title { romaji english native } " +
        "description(asHtml: false) " +
        "coverImage { large extraLarge } " +
        "bannerImage " +
        "format season seasonYear episodes duration status averageScore meanScore popularity favourites " +
        "genres source countryOfOrigin isAdult " +
        "studios(isMain: true) { nodes { name isAnimationStudio } } " +
        "nextAiringEpisode { episode airingAt timeUntilAiring } " +
        "startDate { year month day } endDate { year month day } " +
        "synonyms tags { name } ";

    /**
     * Sends {"query": ..., "variables": ...}, leaving out "variables" when null, and returns the
     * top-level "data" object, or null when it is absent or JSON null. A reply that is not valid
     * JSON throws here. Seeding runs before the return, so any "rating" a caller adds later is
     * added after AniListGate.seed has been given the object.
     */
    public static JSONObject queryAniList(String query, JSONObject variables) throws Exception {
        JSONObject requestBody = new JSONObject();
        requestBody.put("query", query);
        if (variables != null) {
            requestBody.put("variables", variables);
        }

        String responseString = AniListGate.post(requestBody.toString());
        JSONObject root = new JSONObject(responseString);
        JSONObject result = root.optJSONObject("data");
        seedFrom(result);
        return result;
    }

    /**
     * Looks in three places: a single "Media", the "Page.media" array, and the "media" of each
     * entry in "Page.airingSchedules". Any exception is swallowed, so a seeding problem never
     * fails the query whose data is being returned.
     */
    private static void seedFrom(JSONObject data) {
        if (data == null) return;
        try {
            JSONObject media = data.optJSONObject("Media");
            AniListGate.seed(media);
            JSONObject page = data.optJSONObject("Page");
            if (page != null) {
                AniListGate.seedAll(page.optJSONArray("media"));
                JSONArray schedules = page.optJSONArray("airingSchedules");
                if (schedules != null) {
                    for (int i = 0; i < schedules.length(); i++) {
                        JSONObject sched = schedules.optJSONObject(i);
                        if (sched != null) AniListGate.seed(sched.optJSONObject("media"));
                    }
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * sort and status are spliced into the query text as bare enum literals, not as variables.
     * With sort "TRENDING_DESC" and status "RELEASING" the filter reads "media(sort:
     * [TRENDING_DESC], type: ANIME, isAdult: false, status: RELEASING)". This is the only list
     * fetch that throws when the reply has no data.
     */
    public static String fetchCollection(String sort, String status, int page, int perpage) throws Exception {
        // The leading comma lets the fragment attach directly after "isAdult: false"; a null
        // status adds nothing.
        String statusPart = (status != null) ? ", status: " + status : "";
        String query = "query ($page: Int, $perPage: Int) { " +
            "  Page(page: $page, perPage: $perPage) { " +
            "    pageInfo { total currentPage lastPage hasNextPage perPage } " +
            "    media(sort: [" + sort + "], type: ANIME, isAdult: false" + statusPart + ") { " + MEDIA_LIST_FIELDS + "    } " +
            "  } " +
            "}";

        JSONObject vars = new JSONObject();
        vars.put("page", page);
        vars.put("perPage", perpage);

        JSONObject data = queryAniList(query, vars);
        if (data == null) {
            throw new Exception("AniList returned empty data");
        }

        // A missing Page is treated as an empty one, so the response still has every key, with an
        // empty results array.
        JSONObject pageObj = data.optJSONObject("Page");
        if (pageObj == null) pageObj = new JSONObject();

        JSONObject pageInfo = pageObj.optJSONObject("pageInfo");
        JSONArray mediaList = pageObj.optJSONArray("media");
        if (mediaList == null) mediaList = new JSONArray();

        JSONArray results = enrichMediaList(mediaList);

        JSONObject response = new JSONObject();
        // When pageInfo or one of its keys is missing, the requested values are echoed back. For
        // example, page 3 with perpage 20 and no pageInfo gives page 3, perPage 20, total 0 and
        // hasNextPage false.
        response.put("page", pageInfo != null ? pageInfo.optInt("currentPage", page) : page);
        response.put("perPage", pageInfo != null ? pageInfo.optInt("perPage", perpage) : perpage);
        response.put("total", pageInfo != null ? pageInfo.optInt("total", 0) : 0);
        response.put("hasNextPage", pageInfo != null ? pageInfo.optBoolean("hasNextPage", false) : false);
        response.put("results", results);

        return response.toString();
    }

    /**
     * Unlike fetchCollection, genre, format and status travel as typed GraphQL variables. sort
     * defaults to POPULARITY_DESC when null or empty. format and status are upper-cased with
     * Locale.ROOT, so "tv" becomes "TV"; genre is sent exactly as given. Null data yields an empty
     * page instead of an exception.
     */
    public static String fetchFilter(String format, String genre, String status, String sort, int page, int perpage) throws Exception {
        String sortBy = (sort != null && !sort.isEmpty()) ? sort : "POPULARITY_DESC";
        List<String> params = new ArrayList<>();
        params.add("type: ANIME");
        params.add("isAdult: false");
        params.add("sort: [" + sortBy + "]");

        JSONObject vars = new JSONObject();
        vars.put("page", page);
        vars.put("perPage", perpage);

        // varDecl and params grow together, so every $variable used in the media filter is also
        // declared in the query header; GraphQL rejects a variable that is used but not declared.
        List<String> varDecl = new ArrayList<>();
        varDecl.add("$page: Int");
        varDecl.add("$perPage: Int");

        if (genre != null && !genre.isEmpty()) {
            params.add("genre: $genre");
            vars.put("genre", genre);
            varDecl.add("$genre: String");
        }
        if (format != null && !format.isEmpty()) {
            params.add("format: $format");
            vars.put("format", format.toUpperCase(Locale.ROOT));
            varDecl.add("$format: MediaFormat");
        }
        if (status != null && !status.isEmpty()) {
            params.add("status: $status");
            vars.put("status", status.toUpperCase(Locale.ROOT));
            varDecl.add("$status: MediaStatus");
        }

        // With genre "Action" and format "tv", decl becomes "$page: Int, $perPage: Int, $genre:
        // String, $format: MediaFormat" and filt becomes "type: ANIME, isAdult: false, sort:
        // [POPULARITY_DESC], genre: $genre, format: $format".
        StringBuilder decl = new StringBuilder();
        for (int i = 0; i < varDecl.size(); i++) {
            if (i > 0) decl.append(", ");
            decl.append(varDecl.get(i));
        }

        StringBuilder filt = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            if (i > 0) filt.append(", ");
            filt.append(params.get(i));
        }

        String query = "query (" + decl + ") { " +
            "  Page(page: $page, perPage: $perPage) { " +
            "    pageInfo { total currentPage lastPage hasNextPage perPage } " +
            "    media(" + filt + ") { " + MEDIA_LIST_FIELDS + "    } " +
            "  } " +
            "}";

        JSONObject data = queryAniList(query, vars);
        JSONObject pageObj = data != null ? data.optJSONObject("Page") : null;
        if (pageObj == null) pageObj = new JSONObject();

        JSONObject pageInfo = pageObj.optJSONObject("pageInfo");
        JSONArray mediaList = pageObj.optJSONArray("media");
        if (mediaList == null) mediaList = new JSONArray();

        JSONArray results = enrichMediaList(mediaList);

        JSONObject response = new JSONObject();
        response.put("page", pageInfo != null ? pageInfo.optInt("currentPage", page) : page);
        response.put("perPage", pageInfo != null ? pageInfo.optInt("perPage", perpage) : perpage);
        response.put("total", pageInfo != null ? pageInfo.optInt("total", 0) : 0);
        response.put("hasNextPage", pageInfo != null ? pageInfo.optBoolean("hasNextPage", false) : false);
        response.put("results", results);

        return response.toString();
    }

    /**
     * airingGreater and airingLesser bound airingAt, which AniList gives in Unix seconds. They are
     * declared as Int in the query, so they must fit in 32 bits. Schedules come back sorted by
     * TIME.
     */
    public static String fetchSchedule(int page, int perpage, Long airingGreater, Long airingLesser, Boolean notYetAired) throws Exception {
        String query = "query ($page: Int, $perPage: Int, $greater: Int, $lesser: Int, $notYetAired: Boolean) { " +
            "  Page(page: $page, perPage: $perPage) { " +
            "    pageInfo { total currentPage lastPage hasNextPage perPage } " +
            "    airingSchedules(airingAt_greater: $greater, airingAt_lesser: $lesser, notYetAired: $notYetAired, sort: TIME) { " +
            "      episode " +
            "      airingAt " +
            "      timeUntilAiring " +
            "      media { " + MEDIA_LIST_FIELDS + "      } " +
            "    } " +
            "  } " +
            "}";

        JSONObject vars = new JSONObject();
        vars.put("page", page);
        vars.put("perPage", perpage);
        if (airingGreater != null) vars.put("greater", airingGreater);
        if (airingLesser != null) vars.put("lesser", airingLesser);
        // An explicit notYetAired always wins. With no flag and no bounds it defaults to true, so
        // only upcoming episodes come back. With no flag but at least one bound, it is left unset.
        if (notYetAired != null) {
            vars.put("notYetAired", notYetAired);
        } else if (airingGreater == null && airingLesser == null) {
            vars.put("notYetAired", true);
        }

        JSONObject data = queryAniList(query, vars);
        JSONObject pageObj = data != null ? data.optJSONObject("Page") : null;
        if (pageObj == null) pageObj = new JSONObject();

        JSONObject pageInfo = pageObj.optJSONObject("pageInfo");
        JSONArray schedules = pageObj.optJSONArray("airingSchedules");
        if (schedules == null) schedules = new JSONArray();

        JSONArray results = new JSONArray();
        // Each schedule is flattened into its media. The media gains next_episode, airingAt and
        // timeUntilAiring from the schedule (0 when missing) plus a rating. Entries with no media
        // object are dropped.
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject sched = schedules.optJSONObject(i);
            if (sched == null) continue;
            JSONObject media = sched.optJSONObject("media");
            if (media == null) continue;

            media.put("next_episode", sched.optInt("episode"));
            media.put("airingAt", sched.optLong("airingAt"));
            media.put("timeUntilAiring", sched.optLong("timeUntilAiring"));
            media.put("rating", computeRating(media));
            results.put(media);
        }

        JSONObject response = new JSONObject();
        response.put("page", pageInfo != null ? pageInfo.optInt("currentPage", page) : page);
        response.put("perPage", pageInfo != null ? pageInfo.optInt("perPage", perpage) : perpage);
        response.put("total", pageInfo != null ? pageInfo.optInt("total", 0) : 0);
        response.put("hasNextPage", pageInfo != null ? pageInfo.optBoolean("hasNextPage", false) : false);
        response.put("results", results);

        return response.toString();
    }

    /**
     * The search text is passed as a variable and results are ordered by SEARCH_MATCH; paging and
     * the response shape match the other list fetches.
     */
    public static String fetchSearch(String search, int page, int perpage) throws Exception {
        String query = "query ($search: String, $page: Int, $perPage: Int) { " +
            "  Page(page: $page, perPage: $perPage) { " +
            "    pageInfo { total currentPage lastPage hasNextPage perPage } " +
            "    media(search: $search, type: ANIME, isAdult: false, sort: SEARCH_MATCH) { " + MEDIA_LIST_FIELDS + "    } " +
            "  } " +
            "}";

        JSONObject vars = new JSONObject();
        vars.put("search", search);
        vars.put("page", page);
        vars.put("perPage", perpage);

        JSONObject data = queryAniList(query, vars);
        JSONObject pageObj = data != null ? data.optJSONObject("Page") : null;
        if (pageObj == null) pageObj = new JSONObject();

        JSONObject pageInfo = pageObj.optJSONObject("pageInfo");
        JSONArray mediaList = pageObj.optJSONArray("media");
        if (mediaList == null) mediaList = new JSONArray();

        JSONArray results = enrichMediaList(mediaList);

        JSONObject response = new JSONObject();
        response.put("page", pageInfo != null ? pageInfo.optInt("currentPage", page) : page);
        response.put("perPage", pageInfo != null ? pageInfo.optInt("perPage", perpage) : perpage);
        response.put("total", pageInfo != null ? pageInfo.optInt("total", 0) : 0);
        response.put("hasNextPage", pageInfo != null ? pageInfo.optBoolean("hasNextPage", false) : false);
        response.put("results", results);

        return response.toString();
    }

    /**
     * Returns the bare Media object, not a page wrapper. It throws when either data or Media is
     * null, for example for an id with no matching anime. A rating is added to the media itself,
     * to every relation node and to every recommendation's mediaRecommendation.
     */
    public static String fetchMediaInfo(int id) throws Exception {
        String query = "query ($id: Int) { " +
            "  Media(id: $id, type: ANIME) { " + MEDIA_FULL_FIELDS + "  } " +
            "}";

        JSONObject vars = new JSONObject();
        vars.put("id", id);

        JSONObject data = queryAniList(query, vars);
        if (data == null) {
            throw new Exception("Anime not found for ID " + id);
        }

        JSONObject media = data.optJSONObject("Media");
        if (media == null) {
            throw new Exception("Media is null for ID " + id);
        }

        // Cache title for SubtitleFallbackHelper
        JSONObject titleObj = media.optJSONObject("title");
        if (titleObj != null) {
            // English is preferred and romaji is the fallback. isNull is checked first because
            // org.json's optString turns a JSON null into the text "null" rather than the
            // fallback. With english null and romaji present, the romaji title is cached; with
            // both null, nothing is cached.
            String ttl = titleObj.isNull("english") ? "" : titleObj.optString("english", "");
            if (ttl.isEmpty() && !titleObj.isNull("romaji")) {
                ttl = titleObj.optString("romaji", "");
            }
            if (!ttl.isEmpty()) SubtitleFallbackHelper.cacheTitle(id, ttl);
        }

        media.put("rating", computeRating(media));

        // Relation nodes carry no genres or tags in this selection, so every check in
        // computeRating falls through and each node is rated "PG-13".
        JSONObject relations = media.optJSONObject("relations");
        if (relations != null) {
            JSONArray edges = relations.optJSONArray("edges");
            if (edges != null) {
                for (int i = 0; i < edges.length(); i++) {
                    JSONObject edge = edges.optJSONObject(i);
                    if (edge == null) continue;
                    JSONObject node = edge.optJSONObject("node");
                    if (node != null) node.put("rating", computeRating(node));
                }
            }
        }

        // Same as for relations: mediaRecommendation selects no genres or tags, so each one is
        // rated "PG-13".
        JSONObject recommendations = media.optJSONObject("recommendations");
        if (recommendations != null) {
            JSONArray nodes = recommendations.optJSONArray("nodes");
            if (nodes != null) {
                for (int i = 0; i < nodes.length(); i++) {
                    JSONObject node = nodes.optJSONObject(i);
                    if (node == null) continue;
                    JSONObject medRec = node.optJSONObject("mediaRecommendation");
                    if (medRec != null) medRec.put("rating", computeRating(medRec));
                }
            }
        }

        return media.toString();
    }

    /**
     * Builds a new array from the page's media. Null entries and entries with isAdult true are
     * dropped; a missing isAdult counts as false. Kept objects are changed in place by adding
     * "rating", and a failure there is swallowed so the item is still returned.
     */
    private static JSONArray enrichMediaList(JSONArray mediaList) {
        JSONArray results = new JSONArray();
        for (int i = 0; i < mediaList.length(); i++) {
            JSONObject media = mediaList.optJSONObject(i);
            if (media == null || media.optBoolean("isAdult", false)) continue;
            try {
                media.put("rating", computeRating(media));
            } catch (Exception ignored) {}
            results.put(media);
        }
        return results;
    }

    /**
     * Checks run in a fixed order and the first match wins: R-18+, then the two R-17+ rules, then
     * G, then PG, else PG-13. Null media gives "PG-13". Genre checks are exact, case-sensitive
     * list matches. Tag names are lower-cased and mostly matched as substrings.
     */
    public static String computeRating(JSONObject media) {
        if (media == null) return "PG-13";

        JSONArray genresArr = media.optJSONArray("genres");
        List<String> genres = new ArrayList<>();
        if (genresArr != null) {
            for (int i = 0; i < genresArr.length(); i++) {
                genres.add(genresArr.optString(i));
            }
        }

        JSONArray tagsArr = media.optJSONArray("tags");
        List<String> tags = new ArrayList<>();
        if (tagsArr != null) {
            for (int i = 0; i < tagsArr.length(); i++) {
                JSONObject tag = tagsArr.optJSONObject(i);
                if (tag != null) tags.add(tag.optString("name", "").toLowerCase());
            }
        }

        if (genres.contains("Hentai")) return "R-18+";
        for (String tag : tags) {
            if (tag.contains("hentai") || tag.contains("erotica")) return "R-18+";
        }

        // Gore, torture or sexual-violence tags raise the rating to R-17+ only when there is
        // neither a "Shounen" genre nor a tag named exactly "shounen". For example, a "torture"
        // tag with genre Shounen skips this rule and may still land on PG-13.
        if (!genres.contains("Shounen") && !tags.contains("shounen")) {
            for (String tag : tags) {
                if (tag.contains("extreme gore") || tag.contains("torture") || tag.contains("sexual violence")) 
                    return "R-17+";
            }
        }

        // Both sides are required: Horror with Psychological gives R-17+, while Horror alone falls
        // through to the later checks and ends at PG-13 because it counts as a dark genre.
        if ((genres.contains("Ecchi") || genres.contains("Horror")) && (genres.contains("Seinen") || genres.contains("Psychological"))) {
            return "R-17+";
        }

        // G is tested only after the R checks, so a Kids title with an "erotica" tag still returns
        // R-18+.
        if (genres.contains("Kids")) return "G";
        for (String tag : tags) {
            if (tag.contains("kids") || tag.contains("kodomo") || tag.contains("family friendly")) return "G";
        }

        // Comedy with Romance gives PG. Comedy with Ecchi (and no Seinen or Psychological) gives
        // PG-13, because Ecchi counts as dark.
        boolean softGenres = genres.contains("Slice of Life") || genres.contains("Comedy") || genres.contains("Music") || genres.contains("Sports");
        boolean darkGenres = genres.contains("Horror") || genres.contains("Psychological") || genres.contains("War") || genres.contains("Ecchi");

        if (softGenres && !darkGenres) return "PG";

        return "PG-13";
    }

    /**
     * Receives 0 whenever no MAL id could be found.
     */
    public interface MalIdCallback {
        void onResult(int malId);
    }

    /**
     * Starts a new thread for each call and always delivers exactly one result on the main thread
     * through a main-looper Handler. The result is the idMal, or 0 when Media or idMal is missing
     * or any step throws.
     */
    public static void fetchMalId(int anilistId, MalIdCallback callback) {
        new Thread(() -> {
            try {
                String query = "query ($id: Int) { Media(id: $id, type: ANIME) { idMal } }";
                JSONObject vars = new JSONObject();
                vars.put("id", anilistId);

                JSONObject data = queryAniList(query, vars);
                int malId = 0;
                if (data != null && data.has("Media")) {
                    JSONObject media = data.optJSONObject("Media");
                    if (media != null) malId = media.optInt("idMal", 0);
                }

                // The copy is needed because the lambda below can only capture an effectively
                // final variable, and malId is reassigned above.
                int finalMalId = malId;
                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.onResult(finalMalId);
                });
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.onResult(0);
                });
            }
        }).start();
    }
}
