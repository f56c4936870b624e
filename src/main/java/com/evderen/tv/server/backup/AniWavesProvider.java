/*
 * Maps an AniList anime id to episode availability and playable streams on one streaming site by
 * scraping its HTML and JSON endpoints. Every public call follows the same chain: getMedia loads
 * metadata through AniListGate, resolveSeries searches the site with many title variants, scores
 * and validates the hits, fetchEpisodes downloads the episode list, and alignEpisodes renumbers it
 * when the site merges several parts. stream then goes on to fetchServers and extract to reach a
 * direct media URL. Three static TTL caches and one daemon thread pool are shared by every caller,
 * so lookups for different ids run concurrently and reuse each other's results.
 */
package com.evderen.tv.server.backup;

import com.evderen.tv.server.AniListGate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static-only utility: the private constructor blocks instances, and all mutable state lives in
 * the static caches below.
 */
public final class AniWavesProvider {
    private static final String BASE = "https://aniwaves.ru";
    /**
     * Connect timeout in milliseconds for every outgoing connection, including HEAD probes.
     */
    private static final int CONNECT_TIMEOUT = 6000;
    /**
     * Read timeout in milliseconds; a stalled response body fails with an exception after this
     * long without data.
     */
    private static final int READ_TIMEOUT = 8000;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String UA = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/140.0.0.0 Safari/537.36";
    /**
     * Six hours in milliseconds (6 × 60 × 60 × 1000 = 21,600,000); a resolved series mapping is
     * reused for that long.
     */
    private static final long SERIES_TTL = 6L * 60L * 60L * 1000L;
    /**
     * Thirty minutes; applied to negative results (media or series not found), so misses are
     * retried much sooner than hits.
     */
    private static final long NOT_FOUND_TTL = 30L * 60L * 1000L;
    private static final long MEDIA_TTL = 6L * 60L * 60L * 1000L;
    /**
     * Five minutes, kept short so newly released episodes show up quickly for airing shows.
     */
    private static final long EPISODES_TTL = 5L * 60L * 1000L;
    private static final String ANILIST_QUERY = "query($id:Int){Media(id:$id,type:ANIME){id idMal title{english romaji native} status format episodes seasonYear startDate{year} synonyms}}";
    /**
     * Keyed by AniList id; a cached null value means the id was looked up and not found.
     */
    private static final ConcurrentHashMap<Integer, Cached<Media>> MEDIA_CACHE = new ConcurrentHashMap<Integer, Cached<Media>>();
    /**
     * Keyed by AniList id; a cached null value means no candidate passed validation. Two threads
     * that miss at the same moment both resolve, and the later put wins.
     */
    private static final ConcurrentHashMap<Integer, Cached<Series>> SERIES_CACHE = new ConcurrentHashMap<Integer, Cached<Series>>();
    /**
     * Keyed by the site's numeric series id rather than the AniList id, so several AniList entries
     * that resolve to one site series share a single list.
     */
    private static final ConcurrentHashMap<Integer, Cached<List<Episode>>> EPISODE_CACHE = new ConcurrentHashMap<Integer, Cached<List<Episode>>>();
    /**
     * Unbounded cached pool: one thread is created per concurrent task when no idle thread is
     * free. Workers are daemon threads, so pending scrapes never keep the JVM alive.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger();

        public Thread newThread(Runnable task) {
            Thread worker = new Thread(task, "aniwaves-" + this.threadCounter.incrementAndGet());
            worker.setDaemon(true);
            return worker;
        }
    });
    /**
     * Captures an anchor's attribute text in group 1 and its inner HTML in group 2. The lazy body
     * stops at the first closing anchor tag.
     */
    private static final Pattern A_TAG = Pattern.compile("<a\\b([^>]*)>([\\s\\S]*?)</a>", 2);
    /**
     * Both the word name and the word d-title must appear inside the same class attribute value,
     * in that order.
     */
    private static final Pattern NAME_DTITLE_CLASS = Pattern.compile("\\bclass=[\"'][^\"']*\\bname\\b[^\"']*\\bd-title\\b", 2);
    /**
     * Matches only a bare relative watch path such as /watch/foo-bar-123; absolute URLs or paths
     * with extra segments are ignored.
     */
    private static final Pattern WATCH_HREF = Pattern.compile("^/watch/([a-z0-9-]+)$", 2);
    /**
     * The trailing digits of a slug are the site's numeric id, e.g. foo-bar-123 gives 123.
     */
    private static final Pattern TRAILING_ID = Pattern.compile("-(\\d+)$");
    private static final Pattern H1 = Pattern.compile("<h1[^>]*>([\\s\\S]*?)</h1>", 2);
    private static final Pattern YEAR4 = Pattern.compile("\\d{4}");
    private static final Pattern DIGITS = Pattern.compile("\\d+");
    /**
     * Runs on lowercased text. The lookarounds reject letters or digits on either side, so the
     * part inside counterpart 2 does not count, while part 2, special three and chapter10 do.
     */
    private static final Pattern ORDINAL = Pattern.compile("(?<![a-z0-9_])(?:part|special|chapter)\\s*(\\d+|one|two|three|four|five|six|seven|eight|nine|ten)(?![a-z0-9_])");
    /**
     * Filled by the static block as one→1 through ten→10.
     */
    private static final Map<String, Integer> ORDINAL_WORDS = new HashMap<String, Integer>();
    private static final Pattern DIV_TAG;
    private static final Pattern LI_TAG;
    private static final Pattern URL_PARTS;
    private static final Pattern VIDPLAY;
    private static final Pattern DATASV;
    private static final Pattern VIDPLAY_PATH;
    private static final Pattern DATASV_PATH;
    private static final Pattern TAGS;
    private static final Pattern WS;
    private static final Pattern DEC_ENTITY;
    private static final Pattern HEX_ENTITY;
    private static final Set<String> TITLE_STOP_WORDS;
    private static final List<String> SEQ_MARKERS;
    private static final Pattern NON_LN;
    private static final Pattern COMBINING;
    private static final Pattern ORDINAL_NUM_WORD;
    private static final Pattern ORD_PIECE;
    private static final Pattern FINAL_MARK;
    private static final Pattern MOVIE_MARK;
    private static final Pattern TYPE_MARK;
    private static final Pattern ENDING_NUM;
    private static final Pattern TEXT_END_NUM;
    private static final Pattern MOVIE_NUM;
    private static final String[][] MARKER_WORDS;
    private static final Map<String, String> ROMAN;
    private static final Pattern Q_SEASON;
    private static final Pattern Q_PART;
    private static final Pattern Q_ORD;
    private static final Pattern Q_SEGMENT;
    private static final Pattern Q_BROAD1;
    private static final Pattern Q_BROAD2;
    private static final Pattern Q_BROAD3;

    static {
        // The loop increments the index before the put, so the word at index 0 ("one") maps to 1
        // and "ten" maps to 10.
        String[] words = new String[]{"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten"};
        int wordIndex = 0;

        while (wordIndex < words.length) {
            String word = words[wordIndex];
            ++wordIndex;
            ORDINAL_WORDS.put(word, Integer.valueOf(wordIndex));
        }

        DIV_TAG = Pattern.compile("<div\\b([^>]*)>", 2);
        LI_TAG = Pattern.compile("<li\\b([^>]*)>([\\s\\S]*?)</li>", 2);
        URL_PARTS = Pattern.compile("^(https?://[^/?#]+)(/[^?#]*)?", 2);
        // Recognises embed URLs whose path starts with embed-0 or embed-1; extract sends those to
        // extractVidplay.
        VIDPLAY = Pattern.compile("play\\.echovideo\\.ru/embed-[01]/", 2);
        // Recognises embed-20 URLs, which extract sends to extractDataSv.
        DATASV = Pattern.compile("play\\.echovideo\\.ru/embed-20/", 2);
        // Group 1 is the embed variant (embed-0 or embed-1) and group 2 is the media id; both are
        // reused to build the getSources request.
        VIDPLAY_PATH = Pattern.compile("^/(embed-[01])/([^/]+)$", 2);
        DATASV_PATH = Pattern.compile("^/embed-20/([^/]+)$", 2);
        TAGS = Pattern.compile("<[^>]*>");
        WS = Pattern.compile("\\s+");
        DEC_ENTITY = Pattern.compile("&#(\\d+);");
        HEX_ENTITY = Pattern.compile("&#x([0-9a-f]+);", 2);
        // Tokens dropped by titleWords before word overlap is measured: articles, particles and
        // the sequel or format words that markerValues tracks separately.
        TITLE_STOP_WORDS = new HashSet<String>(Arrays.asList("a", "an", "and", "of", "the", "to", "in", "on", "for", "no", "wa", "season", "part", "stage", "cour", "chapter", "chapters", "episode", "episodes", "movie", "film", "tv", "ova", "ona", "special", "specials", "final", "finale", "arc"));
        // Sequel markers; they are checked for conflicting numbers and carry higher penalties than
        // other markers in titleIdentityScore.
        SEQ_MARKERS = Arrays.asList("season", "part", "stage", "cour");
        // Any run of characters that are neither letters nor digits in any script; titleText
        // replaces each run with a single space.
        NON_LN = Pattern.compile("[^\\p{L}\\p{N}]+");
        // The combining diacritic block; removing it after NFKD decomposition turns é into e.
        COMBINING = Pattern.compile("[\\u0300-\\u036f]");
        // Whole-token numbers with an optional ordinal suffix, such as 2 or 2nd, which titleWords
        // discards.
        ORDINAL_NUM_WORD = Pattern.compile("^\\d+(?:st|nd|rd|th)?$");
        // One number-plus-suffix piece; used to split runs like 1st2nd into their separate
        // numbers.
        ORD_PIECE = Pattern.compile("(\\d+)(?:st|nd|rd|th)");
        // Applied to space-free text, so final season becomes finalseason and matches with group
        // season.
        FINAL_MARK = Pattern.compile("final(season|chapters?|part|arc)");
        // Any occurrence of these words in the space-free title marks it as the movie format.
        MOVIE_MARK = Pattern.compile("movie|film|gekijouban");
        TYPE_MARK = Pattern.compile("(?<![A-Za-z0-9_])(ova|ona|special)(?![A-Za-z0-9_])");
        // A final word of one or two digits, optionally with an ordinal suffix: 3 and 3rd match,
        // 123 does not.
        ENDING_NUM = Pattern.compile("^(\\d{1,2})(?:st|nd|rd|th)?$");
        // A letter followed directly by one or two digits at the very end of the space-free text,
        // e.g. sky3 yields 3.
        TEXT_END_NUM = Pattern.compile("([a-z])(\\d{1,2})$");
        // Movie or film directly followed by digits in space-free text, e.g. movie2.
        MOVIE_NUM = Pattern.compile("(?:movie|film)(\\d+)");
        // Number words paired with their digit form; markerValues tests each word glued to a
        // sequel marker on either side, as in seasontwo or secondseason.
        MARKER_WORDS = (new String[][]{{"one", "1"}, {"two", "2"}, {"three", "3"}, {"four", "4"}, {"five", "5"}, {"six", "6"}, {"seven", "7"}, {"eight", "8"}, {"nine", "9"}, {"ten", "10"}, {"first", "1"}, {"second", "2"}, {"third", "3"}, {"fourth", "4"}, {"fifth", "5"}});
        // Roman numerals ii to x; the single letter i is deliberately absent from the map, so a
        // lone i never reads as 1.
        ROMAN = new HashMap<String, String>();
        ROMAN.put("ii", "2");
        ROMAN.put("iii", "3");
        ROMAN.put("iv", "4");
        ROMAN.put("v", "5");
        ROMAN.put("vi", "6");
        ROMAN.put("vii", "7");
        ROMAN.put("viii", "8");
        ROMAN.put("ix", "9");
        ROMAN.put("x", "10");
        // Q_SEASON, Q_PART and Q_ORD remove season N, part N and ordinal numbers from a title to
        // build a looser search query.
        Q_SEASON = Pattern.compile("\\bseason\\s*\\d+\\b", 2);
        Q_PART = Pattern.compile("\\bpart\\s*\\d+\\b", 2);
        Q_ORD = Pattern.compile("\\b\\d+rd\\b|\\b\\d+th\\b|\\b\\d+st\\b|\\b\\d+nd\\b", 2);
        // Segment separators for query building: colon, en dash, em dash and pipe.
        Q_SEGMENT = Pattern.compile("[:\\u2013\\u2014|]");
        // Q_BROAD1 to Q_BROAD3 strip sequel words with or without numbers, ordinals and the final
        // chapter phrase to build the broadest query.
        Q_BROAD1 = Pattern.compile("\\b(?:season|part|cour|stage|chapter|episode)\\s*(?:\\d+|one|two|three|four|five|final)?\\b", 2);
        Q_BROAD2 = Pattern.compile("\\b(?:\\d+)(?:st|nd|rd|th)\\b", 2);
        Q_BROAD3 = Pattern.compile("\\bthe\\s+final\\s+chapters?\\b", 2);
    }

    private AniWavesProvider() {
    }

    /**
     * Returns a two-element array: index 0 holds sorted episode numbers with subtitles and index 1
     * those with dubs. A missing media entry, an unresolved series or a SiteException from the
     * episode endpoint all yield two empty arrays. Other exceptions (network errors, HTTP status
     * errors, search failures) propagate to the caller.
     */
    public static int[][] episodes(int anilistId) throws Exception {
        Media media = getMedia(anilistId);
        if (media == null) {
            return new int[][]{new int[0], new int[0]};
        } else {
            Series series = resolveSeries(anilistId, media);
            if (series == null) {
                return new int[][]{new int[0], new int[0]};
            } else {
                // Zero means the episode total is unknown; in that case no upper bound is applied
                // below.
                int expected = media.expectedCount();

                List fetchedEpisodes;
                try {
                    fetchedEpisodes = fetchEpisodes(series);
                } catch (SiteException ignored) {
                    return new int[][]{new int[0], new int[0]};
                }

                // Alignment can renumber a window of the site's list to 1..expected, so the
                // numbers returned below may differ from the site's own numbering.
                List alignedEpisodes = alignEpisodes(fetchedEpisodes, media, expected, series);
                List subEpisodes = new ArrayList();
                List dubEpisodes = new ArrayList();
                Iterator episodeIterator = alignedEpisodes.iterator();

                while (true) {
                    while (episodeIterator.hasNext()) {
                        Episode episode = (Episode) episodeIterator.next();
                        // Drops numbers past the metadata total, e.g. with expected 12 a site
                        // episode 13 is skipped; expected 0 keeps everything.
                        if (expected > 0 && episode.number > expected) {
                            continue;
                        }

                        if (episode.hasSub) {
                            subEpisodes.add(Integer.valueOf(episode.number));
                        }

                        if (episode.hasDub) {
                            dubEpisodes.add(Integer.valueOf(episode.number));
                        }
                    }

                    // Each list gets its own sort, so the arrays come back ascending whatever
                    // order the input had.
                    return new int[][]{toSortedArray(subEpisodes), toSortedArray(dubEpisodes)};
                }
            }
        }
    }

    /**
     * Resolves one episode to a JSON object with url, type, headers and subtitles, or null when
     * anything along the way is missing. Kind is normalised so that only a case-insensitive "dub"
     * selects dubs; any other value, including null, means "sub". Unlike episodes(), no upper
     * bound from the metadata total is applied here.
     */
    public static JSONObject stream(int anilistId, String kind, int episode) throws Exception {
        final String requestedKind = "dub".equalsIgnoreCase(kind) ? "dub" : "sub";
        Media media = getMedia(anilistId);
        if (media == null) {
            return null;
        } else {
            Series series = resolveSeries(anilistId, media);
            if (series == null) {
                return null;
            } else {
                int expected = media.expectedCount();

                List fetchedEpisodes;
                try {
                    fetchedEpisodes = fetchEpisodes(series);
                } catch (SiteException ignored) {
                    return null;
                }

                // Episode numbers here are the aligned ones, so the requested number is matched
                // against the renumbered list, not against the site's raw numbering.
                List allEpisodes = alignEpisodes(fetchedEpisodes, media, expected, series);
                Iterator episodeIterator = allEpisodes.iterator();

                Episode selectedEpisode;
                while (true) {
                    if (!episodeIterator.hasNext()) {
                        selectedEpisode = null;
                        break;
                    }

                    selectedEpisode = (Episode) episodeIterator.next();
                    // Linear scan keeps the first episode with the requested number; parseEpisodes
                    // already keeps only one entry per number.
                    if (selectedEpisode.number == episode) {
                        break;
                    }
                }

                if (selectedEpisode == null) {
                    return null;
                } else if ("sub".equals(requestedKind) && !selectedEpisode.hasSub) {
                    return null;
                } else if ("dub".equals(requestedKind) && !selectedEpisode.hasDub) {
                    return null;
                } else {
                    // Built from sourceNumber rather than the aligned number, so the Referer names
                    // the site's real watch page for this row.
                    final String referer = "https://aniwaves.ru/watch/" + series.slug + "/ep-" + selectedEpisode.sourceNumber;
                    List servers = null;

                    try {
                        servers = fetchServers(series, selectedEpisode);
                    } catch (SiteException ignored) {
                        return null;
                    }

                    // Servers are grouped by audio type in fetchServers; only those matching the
                    // requested kind are tried.
                    final List matchingServers = new ArrayList();
                    Iterator serverIterator = servers.iterator();

                    while (serverIterator.hasNext()) {
                        Server server = (Server) serverIterator.next();
                        if (requestedKind.equals(server.audio)) {
                            matchingServers.add(server);
                        }
                    }

                    if (matchingServers.isEmpty()) {
                        return null;
                    } else {
                        List futures = new ArrayList();
                        Iterator matchingIterator = matchingServers.iterator();

                        while (true) {
                            Iterator futureIterator;
                            while (matchingIterator.hasNext()) {
                                final Server server = (Server) matchingIterator.next();
                                // Every matching server is resolved on the pool at the same time.
                                // Any exception inside a task becomes null, so a single broken
                                // server never aborts the whole lookup.
                                futures.add(POOL.submit(new Callable<JSONObject>() {
                                    public JSONObject call() {
                                        try {
                                            JSONObject source = AniWavesProvider.fetchAjaxObject("/ajax/sources?id=" + AniWavesProvider.encodeURIComponent(server.linkId) + "&asi=0&autoPlay=0", referer);
                                            String sourceUrl = source == null ? "" : source.optString("url", "");
                                            return sourceUrl.isEmpty() ? null : AniWavesProvider.extract(sourceUrl);
                                        } catch (Exception ignored) {
                                            return null;
                                        }
                                    }
                                }));
                            }

                            JSONObject result = null;
                            futureIterator = futures.iterator();

                            // Futures are read in submission order, and each get waits up to 40
                            // seconds from the moment it is called. An HLS result returns at once
                            // and cancels every future, including ones already done; otherwise the
                            // first non-null result, typically mp4, is kept as the fallback.
                            while (futureIterator.hasNext()) {
                                Future serverFuture = (Future) futureIterator.next();

                                JSONObject extracted = null;
                                try {
                                    extracted = (JSONObject) serverFuture.get(40L, TimeUnit.SECONDS);
                                } catch (Exception ignored) {
                                }

                                if (extracted != null) {
                                    if ("hls".equals(extracted.optString("type"))) {
                                        futureIterator = futures.iterator();

                                        while (futureIterator.hasNext()) {
                                            Future pendingFuture = (Future) futureIterator.next();
                                            pendingFuture.cancel(true);
                                        }

                                        return extracted;
                                    }

                                    if (result == null) {
                                        result = extracted;
                                    }
                                }
                            }

                            // Null when every server failed or timed out.
                            return result;
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads and normalises AniList metadata, caching hits for MEDIA_TTL and misses for
     * NOT_FOUND_TTL. The text from AniListGate is parsed as a GraphQL response, and the Media
     * object is read from data.Media. A parse failure throws and caches nothing, so the next call
     * tries again.
     */
    private static Media getMedia(int anilistId) throws Exception {
        Cached cached = (Cached) MEDIA_CACHE.get(Integer.valueOf(anilistId));
        if (cached != null && cached.fresh()) {
            return (Media) cached.value;
        } else {
            JSONObject payload = new JSONObject();
            payload.put("query", ANILIST_QUERY);
            payload.put("variables", (new JSONObject()).put("id", anilistId));
            Map headers = new LinkedHashMap();
            headers.put("Content-Type", "application/json");
            headers.put("Accept", "application/json");
            String json = AniListGate.mediaBasic(anilistId);
            JSONObject mediaObject = null;
            JSONObject root = new JSONObject(json);
            if (root.optJSONObject("data") != null) {
                mediaObject = root.optJSONObject("data").optJSONObject("Media");
            }

            if (mediaObject == null) {
                // A cached null marks the id as known-missing; callers check fresh() before
                // trusting it.
                MEDIA_CACHE.put(Integer.valueOf(anilistId), new Cached((Object) null, NOT_FOUND_TTL));
                return null;
            } else {
                Media media = new Media();
                JSONObject titleObject = mediaObject.optJSONObject("title");
                if (titleObject != null) {
                    media.english = optStr(titleObject, "english");
                    media.romaji = optStr(titleObject, "romaji");
                    media.nativeTitle = optStr(titleObject, "native");
                }

                String status = optStr(mediaObject, "status");
                // Cancelled shows are treated as finished, so coverageScore applies the
                // finished-show rules to them.
                if ("CANCELLED".equals(status)) {
                    status = "FINISHED";
                }

                // Any status outside the four known values, including null, becomes RELEASING;
                // e.g. a null status yields RELEASING, and coverageScore then scores that show 1.0
                // for any positive episode count.
                media.status = !"FINISHED".equals(status) && !"NOT_YET_RELEASED".equals(status) && !"HIATUS".equals(status) && !"RELEASING".equals(status) ? "RELEASING" : status;
                media.format = optStr(mediaObject, "format");
                // Absent or null counts become 0, which expectedCount reports as unknown.
                media.episodes = mediaObject.optInt("episodes", 0);
                media.seasonYear = mediaObject.optInt("seasonYear", 0);
                media.idMal = mediaObject.optInt("idMal", 0);
                JSONObject startDate = mediaObject.optJSONObject("startDate");
                if (startDate != null) {
                    media.startYear = startDate.optInt("year", 0);
                }

                JSONArray synonyms = mediaObject.optJSONArray("synonyms");
                if (synonyms != null) {
                    // Only non-empty synonyms are kept; null array entries come back null from
                    // optString with a null default and are skipped.
                    for (int synonym = 0; synonym < synonyms.length(); ++synonym) {
                        String synonymValue = synonyms.optString(synonym, (String) null);
                        if (notEmpty(synonymValue)) {
                            media.synonyms.add(synonymValue);
                        }
                    }
                }

                MEDIA_CACHE.put(Integer.valueOf(anilistId), new Cached(media, MEDIA_TTL));
                return media;
            }
        }
    }

    /**
     * Returns null for a missing key, a JSON null or an empty string, so callers only need
     * notEmpty or null checks.
     */
    private static String optStr(JSONObject object, String name) {
        if (object != null && !object.isNull(name)) {
            String value = object.optString(name, (String) null);
            return value != null && !value.isEmpty() ? value : null;
        } else {
            return null;
        }
    }

    /**
     * Finds the site series matching the media and caches the answer, positive or negative, under
     * the AniList id. Search queries run in parallel; the results are merged by slug, filtered by
     * title score, the best twelve fetch detail pages in parallel, and those pages are validated
     * and ranked. The result is accepted only when the winner is strong enough and clearly ahead
     * of the runner-up.
     */
    private static Series resolveSeries(int anilistId, Media media) throws Exception {
        Series cachedSeries;
        Cached cachedEntry = (Cached) SERIES_CACHE.get(Integer.valueOf(anilistId));
        if (cachedEntry != null && cachedEntry.fresh()) {
            cachedSeries = (Series) cachedEntry.value;
            return cachedSeries;
        } else {
            List titles = media.titles();
            int expectedCount = media.expectedCount();
            // At most twenty query strings, in the priority order set by buildTitleSearchQueries.
            List searchQueries = buildTitleSearchQueries(titles, 20);
            List searchFutures = new ArrayList();
            Iterator queryIterator = searchQueries.iterator();

            while (queryIterator.hasNext()) {
                final String query = (String) queryIterator.next();
                searchFutures.add(POOL.submit(new Callable<List<Candidate>>() {
                    public List<Candidate> call() throws Exception {
                        return AniWavesProvider.search(query);
                    }
                }));
            }

            // Insertion-ordered and keyed by slug, so the first query that returns a slug decides
            // which Candidate object represents it.
            LinkedHashMap candidatesBySlug = new LinkedHashMap();
            int failedSearches = 0;
            Exception searchError = null;
            Iterator futureIterator = searchFutures.iterator();

            while (futureIterator.hasNext()) {
                Future searchFuture = (Future) futureIterator.next();

                try {
                    // Each search may block up to 30 seconds; a timeout counts as a failed search
                    // like any thrown error.
                    List searchResults = (List) searchFuture.get(30L, TimeUnit.SECONDS);
                    Iterator resultIterator = searchResults.iterator();

                    while (resultIterator.hasNext()) {
                        Candidate candidate = (Candidate) resultIterator.next();
                        if (!candidatesBySlug.containsKey(candidate.slug)) {
                            candidatesBySlug.put(candidate.slug, candidate);
                        }
                    }
                } catch (Exception e) {
                    // ExecutionException wraps the real failure, so the cause is unwrapped and the
                    // first one is kept for rethrowing below.
                    Throwable cause = e;
                    ++failedSearches;
                    if (e.getCause() != null) {
                        cause = e.getCause();
                    }

                    if (searchError == null && cause instanceof Exception) {
                        searchError = (Exception) cause;
                    }
                }
            }

            // Rethrows only when every query failed. A partial failure is tolerated, and zero
            // results with no failures falls through to a cached not-found.
            if (!searchQueries.isEmpty() && failedSearches == searchQueries.size() && searchError != null) {
                throw searchError;
            }

            final List scoredCandidates = new ArrayList();
            final Map titleScores = new HashMap();
            Iterator candidateIterator = candidatesBySlug.values().iterator();

            while (candidateIterator.hasNext()) {
                Candidate item = (Candidate) candidateIterator.next();
                double titleScore = candidateTitleScore(titles, item);
                // A cheap pre-filter on search-page data only; candidates under 0.5 never cost a
                // detail-page request.
                if (titleScore >= 0.5D) {
                    scoredCandidates.add(item);
                    titleScores.put(item, Double.valueOf(titleScore));
                }
            }

            // Descending by pre-filter score; Collections.sort is stable, so equal scores keep
            // their search order.
            Collections.sort(scoredCandidates, new Comparator<Candidate>() {
                public int compare(Candidate left, Candidate right) {
                    return Double.compare(((Double) titleScores.get(right)).doubleValue(), ((Double) titleScores.get(left)).doubleValue());
                }
            });
            // Caps detail fetches at twelve; the sublist is copied so it does not depend on the
            // backing list.
            List topCandidates = scoredCandidates.size() > 12 ? new ArrayList(scoredCandidates.subList(0, 12)) : scoredCandidates;
            List detailFutures = new ArrayList();
            Iterator detailIterator = topCandidates.iterator();

            while (detailIterator.hasNext()) {
                final Candidate seed = (Candidate) detailIterator.next();
                detailFutures.add(POOL.submit(new Callable<Candidate>() {
                    public Candidate call() throws Exception {
                        return AniWavesProvider.fetchDetail(seed);
                    }
                }));
            }

            List validCandidates = new ArrayList();
            Iterator detailFutureIterator = detailFutures.iterator();

            while (detailFutureIterator.hasNext()) {
                Future freshFuture = (Future) detailFutureIterator.next();
                Candidate fresh = null;

                try {
                    // A detail page that fails or takes over 30 seconds just drops that candidate.
                    fresh = (Candidate) freshFuture.get(30L, TimeUnit.SECONDS);
                } catch (Exception e) {
                    continue;
                }

                if (fresh != null) {
                    Candidate validated = validateCandidate(fresh, media, titles, expectedCount);
                    if (validated != null) {
                        validCandidates.add(validated);
                    }
                }
            }

            // Descending by the combined score from validateCandidate.
            Collections.sort(validCandidates, new Comparator<Candidate>() {
                public int compare(Candidate left, Candidate right) {
                    return Double.compare(right.score, left.score);
                }
            });
            Candidate best = validCandidates.isEmpty() ? null : (Candidate) validCandidates.get(0);
            Candidate second = validCandidates.size() > 1 ? (Candidate) validCandidates.get(1) : null;
            // The best candidate is accepted when its score is at least 0.82, or when it matched
            // as a special sequence (partOrdinal non-zero), and it must also lead the runner-up by
            // at least 0.08. Example: best 0.90 and second 0.85 differ by 0.05, so the match
            // counts as ambiguous and a null is cached.
            if (best != null && (!(best.score < 0.82D) || best.partOrdinal != 0) && (second == null || !(best.score - second.score < 0.08D))) {
                Series resolvedSeries = new Series(best.siteId, best.slug, best.title, best.partOrdinal);
                SERIES_CACHE.put(Integer.valueOf(anilistId), new Cached(resolvedSeries, SERIES_TTL));
                return resolvedSeries;
            } else {
                // Covers no candidates, a weak best match and an ambiguous tie alike; all are
                // retried after NOT_FOUND_TTL.
                SERIES_CACHE.put(Integer.valueOf(anilistId), new Cached((Object) null, NOT_FOUND_TTL));
                return null;
            }
        }
    }

    /**
     * Scrapes the site's filter page for one keyword. Each anchor classed as name and d-title that
     * links to a watch path becomes a Candidate with its slug, the numeric id from the slug's
     * tail, the visible title and the data-jp attribute. Only the first anchor per slug is kept,
     * and the result keeps page order.
     */
    private static List<Candidate> search(String keyword) throws Exception {
        Map headers = new LinkedHashMap();
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
        headers.put("Referer", "https://aniwaves.ru/");
        String html = siteGet(BASE + "/filter?keyword=" + encodeURIComponent(keyword), headers);
        LinkedHashMap candidatesBySlug = new LinkedHashMap();
        Matcher anchorMatcher = A_TAG.matcher(html);

        while (anchorMatcher.find()) {
            String attrs = anchorMatcher.group(1);
            if (NAME_DTITLE_CLASS.matcher(attrs).find()) {
                Matcher hrefMatcher = WATCH_HREF.matcher(attribute(attrs, "href"));
                if (hrefMatcher.find()) {
                    String slug = hrefMatcher.group(1);
                    if (!candidatesBySlug.containsKey(slug)) {
                        Matcher idMatcher = TRAILING_ID.matcher(slug);
                        if (idMatcher.find()) {
                            int siteId;
                            try {
                                siteId = Integer.parseInt(idMatcher.group(1));
                            } catch (NumberFormatException ignored) {
                                continue;
                            }

                            String title = stripHtml(anchorMatcher.group(2));
                            // Anchors whose visible text is empty after stripping tags are
                            // dropped, so every search Candidate has a title.
                            if (!title.isEmpty()) {
                                Candidate candidate = new Candidate();
                                candidate.slug = slug;
                                candidate.siteId = siteId;
                                candidate.title = title;
                                candidate.japanese = attribute(attrs, "data-jp");
                                candidatesBySlug.put(slug, candidate);
                            }
                        }
                    }
                }
            }
        }

        return new ArrayList(candidatesBySlug.values());
    }

    /**
     * Loads a candidate's watch page and returns a new Candidate with type, year and episode
     * counts added; the seed object is left unchanged. The year comes from the first four-digit
     * run in Date aired, else in Premiered, else 0. The Episodes field's first number is the
     * available count and the second the total, e.g. "10 / 12" gives available 10 and total 12,
     * while "12" gives 12 for both.
     */
    private static Candidate fetchDetail(Candidate candidate) throws Exception {
        Map headers = new LinkedHashMap();
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
        headers.put("Referer", "https://aniwaves.ru/");
        String html = siteGet(BASE + "/watch/" + candidate.slug, headers);
        String premiered = detailField(html, "Premiered");
        String dateAired = detailField(html, "Date aired");
        int year = 0;
        Matcher yearMatcher = YEAR4.matcher(dateAired);
        if (yearMatcher.find()) {
            year = Integer.parseInt(yearMatcher.group());
        } else {
            yearMatcher = YEAR4.matcher(premiered);
            if (yearMatcher.find()) {
                year = Integer.parseInt(yearMatcher.group());
            }
        }

        Candidate detailed = new Candidate();
        detailed.slug = candidate.slug;
        detailed.siteId = candidate.siteId;
        detailed.japanese = candidate.japanese;
        detailed.title = candidate.title;
        // Falls back to the page's first h1 only when the seed carries no title; an absent h1
        // leaves an empty title.
        if (!notEmpty(detailed.title)) {
            Matcher h1Matcher = H1.matcher(html);
            detailed.title = h1Matcher.find() ? stripHtml(h1Matcher.group(1)) : "";
        }

        detailed.type = formatName(detailField(html, "Type"));
        detailed.year = year;
        ArrayList episodeCounts = new ArrayList();
        Matcher episodeMatcher = DIGITS.matcher(detailField(html, "Episodes"));

        while (episodeMatcher.find()) {
            try {
                episodeCounts.add(Integer.valueOf(Integer.parseInt(episodeMatcher.group())));
            } catch (NumberFormatException ignored) {
            }
        }

        detailed.available = !episodeCounts.isEmpty() ? ((Integer) episodeCounts.get(0)).intValue() : 0;
        detailed.total = episodeCounts.size() > 1 ? ((Integer) episodeCounts.get(1)).intValue() : detailed.available;
        return detailed;
    }

    /**
     * Reads a "Label: <span>value</span>" row from a detail page and returns the span's text with
     * tags stripped, or an empty string when the label is absent. The label is regex-quoted, so
     * spaces or punctuation in it match literally.
     */
    private static String detailField(String html, String label) {
        Pattern fieldPattern = Pattern.compile("<div>\\s*" + Pattern.quote(label) + ":\\s*<span[^>]*>([\\s\\S]*?)</span>", 2);
        Matcher matcher = fieldPattern.matcher(html);
        return matcher.find() ? stripHtml(matcher.group(1)) : "";
    }

    /**
     * Maps both AniList format values and the site's type labels onto one lowercase vocabulary so
     * they can be compared. Examples: TV_SHORT gives tv, anything containing SPECIAL (such as
     * TV_SPECIAL) gives special, Movie gives movie. Unknown values and null give an empty string,
     * which validateCandidate treats as "no opinion".
     */
    private static String formatName(String rawFormat) {
        String format = rawFormat == null ? "" : rawFormat.toUpperCase(Locale.ROOT);
        if (format.contains("SPECIAL")) {
            return "special";
        } else if (!format.equals("TV") && !format.equals("TV_SHORT")) {
            if (format.equals("MOVIE")) {
                return "movie";
            } else {
                return format.equals("OVA") ? "ova" : (format.equals("ONA") ? "ona" : "");
            }
        } else {
            return "tv";
        }
    }

    private static double candidateTitleScore(List<String> titles, Candidate candidate) {
        ArrayList candidateTitles = new ArrayList();
        if (notEmpty(candidate.title)) {
            candidateTitles.add(candidate.title);
        }

        if (notEmpty(candidate.japanese)) {
            candidateTitles.add(candidate.japanese);
        }

        // The slug joins the comparison with hyphens turned into spaces, e.g. foo-bar-123 becomes
        // "foo bar 123". The numeric tail is then dropped by titleWords as a plain number.
        String slugTitle = candidate.slug.replace('-', ' ');
        if (notEmpty(slugTitle)) {
            candidateTitles.add(slugTitle);
        }

        return titleIdentityScore(titles, candidateTitles);
    }

    /**
     * Scores how much of the expected episode run the site has, from 0 to 1. Unknown totals give a
     * neutral 0.5 and a site with no episodes gives 0. Shows that are not finished, or finished
     * shows under six episodes, get full credit. Otherwise 80 percent of the total is required:
     * expected 12 needs ceil(9.6) = 10, so 8 available gives 0.8 and 10 or more gives 1.0.
     */
    private static double coverageScore(Candidate candidate, int expectedCount, String status) {
        if (expectedCount < 1) {
            return 0.5D;
        } else if (candidate.available < 1) {
            return 0.0D;
        } else if (!"FINISHED".equals(status)) {
            return 1.0D;
        } else if (expectedCount < 6) {
            return 1.0D;
        } else {
            int needed = (int) Math.ceil(expectedCount * 0.8D);
            return Math.min(1.0D, candidate.available / (double) needed);
        }
    }

    /**
     * Re-scores a detailed candidate against the media and returns it with its score fields set,
     * or null when it fails a hard check. The hard checks are: title score of at least 0.68
     * (unless it is a special sequence), matching formats when both sides are known, matching
     * years when both are known, and coverage of at least 0.8 for shows with six or more episodes.
     * The score is 0.72 × title plus 0.14 or 0.07 for format, 0.1 or 0.04 for year, and 0.04 ×
     * coverage. A perfect match gives 0.72 + 0.14 + 0.1 + 0.04 = 1.0.
     */
    private static Candidate validateCandidate(Candidate candidate, Media media, List<String> requestTitles, int expectedCount) {
        double titleScore = candidateTitleScore(requestTitles, candidate);
        String anilistFormat = formatName(media.format);
        int expectedYear = media.expectedYear();
        int partOrdinal = 0;
        Iterator titleIterator = media.primaryTitles().iterator();

        // Highest part/special/chapter number found in the English, romaji or native title, e.g. 3
        // for a title ending in "Part 3".
        while (titleIterator.hasNext()) {
            String title = (String) titleIterator.next();
            partOrdinal = Math.max(partOrdinal, ordinal(title));
        }

        // Handles a one-episode AniList special that is really one entry in a numbered run. It
        // matches a site special from the same year whose episode count equals that number, e.g. a
        // title with "Part 3" against a special listing 3 episodes, with a looser 0.65 title bar.
        boolean specialSequence = expectedCount == 1 && "special".equals(anilistFormat) && "special".equals(candidate.type) && expectedYear > 0 && candidate.year == expectedYear && partOrdinal >= 2 && candidate.available == partOrdinal && titleScore >= 0.65D;
        if (!(titleScore < 0.68D) || specialSequence) {
            // Format mismatch is fatal only when both sides are known; an empty format on either
            // side passes.
            if (!anilistFormat.isEmpty() && !candidate.type.isEmpty() && !anilistFormat.equals(candidate.type)) {
                return null;
            } else if (expectedYear > 0 && candidate.year > 0 && expectedYear != candidate.year) {
                return null;
            } else {
                double coverage = coverageScore(candidate, expectedCount, media.status);
                // Only applies when at least six episodes are expected. Since coverageScore gives
                // 1.0 to unfinished shows with any episodes, only finished shows or sites with
                // zero episodes can fail here.
                if (expectedCount >= 6 && coverage < 0.8D) {
                    return null;
                } else {
                    // Because mismatches were already rejected, the lower format and year bonuses
                    // are only reached when one side's value is unknown or missing.
                    double finalScore = 0.72D * titleScore + (!anilistFormat.isEmpty() && candidate.type.equals(anilistFormat) ? 0.14D : 0.07D) + (expectedYear > 0 && candidate.year == expectedYear ? 0.1D : 0.04D) + 0.04D * coverage;
                    candidate.titleScore = titleScore;
                    candidate.coverage = coverage;
                    candidate.score = finalScore;
                    // Recorded only for special sequences; alignEpisodes uses it to pick the
                    // matching episode out of the run.
                    candidate.partOrdinal = specialSequence ? partOrdinal : 0;
                    return candidate;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the site's episode list for a series, cached by site id for EPISODES_TTL. The list
     * is wrapped unmodifiable because the same instance is handed to every caller that hits the
     * cache. Errors from fetchAjax propagate and leave the cache untouched.
     */
    private static List<Episode> fetchEpisodes(Series series) throws Exception {
        Cached cachedEpisodes = (Cached) EPISODE_CACHE.get(Integer.valueOf(series.siteId));
        if (cachedEpisodes != null && cachedEpisodes.fresh()) {
            return (List) cachedEpisodes.value;
        } else {
            Object result = fetchAjax("/ajax/episode/list/" + series.siteId + "?vrf=", BASE + "/watch/" + series.slug);
            // A null result becomes empty HTML, which parses to an empty list that still gets
            // cached.
            String html = result == null ? "" : String.valueOf(result);
            List episodes = Collections.unmodifiableList(parseEpisodes(html));
            EPISODE_CACHE.put(Integer.valueOf(series.siteId), new Cached(episodes, EPISODES_TTL));
            return episodes;
        }
    }

    /**
     * Turns the episode-list HTML into Episodes sorted by number. An anchor counts only if
     * data-num parses to a number of at least 1 that has not been seen yet and data-ids is
     * non-empty. data-slug becomes sourceNumber (the number itself when absent). The title is the
     * anchor text with a leading number removed, e.g. "3 The Return" gives "The Return", and an
     * empty result becomes "Episode 3". Sub and dub flags are set only when the attribute is
     * exactly "1".
     */
    private static List<Episode> parseEpisodes(String html) {
        ArrayList episodes = new ArrayList();
        HashSet seenNumbers = new HashSet();
        Matcher anchorMatcher = A_TAG.matcher(html);

        while (anchorMatcher.find()) {
            String attrs = anchorMatcher.group(1);
            String rawNumber = attribute(attrs, "data-num").trim();

            int number;
            try {
                number = Integer.parseInt(rawNumber);
            } catch (NumberFormatException ignored) {
                continue;
            }

            if (number >= 1 && !seenNumbers.contains(Integer.valueOf(number)) && !attribute(attrs, "data-ids").isEmpty()) {
                seenNumbers.add(Integer.valueOf(number));
                Episode episode = new Episode();
                episode.number = number;
                String sourceNumber = attribute(attrs, "data-slug");
                episode.sourceNumber = sourceNumber.isEmpty() ? String.valueOf(number) : sourceNumber;
                String title = stripHtml(anchorMatcher.group(2)).replaceFirst("^\\d+\\s*", "");
                episode.title = title.isEmpty() ? "Episode " + number : title;
                episode.hasSub = "1".equals(attribute(attrs, "data-sub"));
                episode.hasDub = "1".equals(attribute(attrs, "data-dub"));
                episodes.add(episode);
            }
        }

        // Numbers are all positive here, so subtracting them cannot overflow.
        Collections.sort(episodes, new Comparator<Episode>() {
            public int compare(Episode left, Episode right) {
                return left.number - right.number;
            }
        });
        return episodes;
    }

    /**
     * Extracts the number after part, special or chapter, in digits or as a word from one to ten.
     * Examples: "Blue Sky Part 2" gives 2, "Special Three" gives 3. A null title, no match, "Part
     * 0" or an unmapped word all give 0.
     */
    private static int ordinal(String title) {
        if (title == null) {
            return 0;
        } else {
            Matcher matcher = ORDINAL.matcher(title.toLowerCase(Locale.ROOT));
            if (!matcher.find()) {
                return 0;
            } else {
                String token = matcher.group(1);
                try {
                    int number = Integer.parseInt(token);
                    if (number != 0) {
                        return number;
                    }
                } catch (NumberFormatException ignored) {
                }

                Integer word = (Integer) ORDINAL_WORDS.get(token);
                return word != null ? word.intValue() : 0;
            }
        }
    }

    /**
     * Handles sites that list several AniList entries as one long series. When the site has more
     * episodes than expected and the media title carries a part number of at least 2, a window of
     * expectedCount episodes is cut out and renumbered from 1. Example: expected 12, site lists
     * 24, the media title says Part 2, and the episode at index 12 has "Part 2" in its title, so
     * indices 12..23 become episodes 1..12. In every other case the input list is returned
     * unchanged.
     */
    private static List<Episode> alignEpisodes(List<Episode> episodes, Media media, int expectedCount, Series series) {
        if (expectedCount > 0 && episodes.size() > expectedCount) {
            int partOrdinal = 0;
            Iterator titleIterator = media.primaryTitles().iterator();

            while (titleIterator.hasNext()) {
                String title = (String) titleIterator.next();
                partOrdinal = Math.max(partOrdinal, ordinal(title));
            }

            // Part 1 or no part number means the site's numbering is used as is.
            if (partOrdinal < 2) {
                return episodes;
            } else {
                int start = -1;
                int i = 0;

                while (true) {
                    if (i >= episodes.size()) {
                        break;
                    }

                    // The window starts at the first episode whose own title names the same part
                    // number.
                    if (ordinal(((Episode) episodes.get(i)).title) == partOrdinal) {
                        start = i;
                        break;
                    }

                    ++i;
                }

                // Fallback for special-sequence matches when no title names the part: a site run
                // whose length equals the part number is cut at its last entry. E.g. part 3 of a
                // three-episode run gives start 2, and with expected 1 only that episode is kept,
                // as number 1.
                if (start < 0 && series != null && series.partOrdinal == partOrdinal && episodes.size() == partOrdinal) {
                    start = partOrdinal - 1;
                }

                // The window must fit completely; a run too short to cover expectedCount episodes
                // leaves the list untouched.
                if (start >= 0 && episodes.size() - start >= expectedCount) {
                    List aligned = new ArrayList();

                    for (int offset = 0; offset < expectedCount && start + offset < episodes.size(); ++offset) {
                        Episode row = (Episode) episodes.get(start + offset);
                        // The copy keeps sourceNumber, so server lookups and referers still use
                        // the site's own episode identifier.
                        aligned.add(row.copyWithNumber(offset + 1));
                    }

                    return aligned;
                } else {
                    return episodes;
                }
            }
        } else {
            return episodes;
        }
    }

    /**
     * Parses the server-list HTML for one episode into Servers tagged sub or dub. Each div whose
     * data-type is sub or dub opens a block that runs up to the next such div or to the end of the
     * HTML. Every li with a non-empty data-link-id inside a block becomes one Server of that
     * block's type. Divs of other types do not end a block.
     */
    private static List<Server> fetchServers(Series series, Episode episode) throws Exception {
        Object result = fetchAjax("/ajax/server/list?servers=" + encodeURIComponent(String.valueOf(series.siteId)) + "&eps=" + encodeURIComponent(episode.sourceNumber), BASE + "/watch/" + series.slug + "/ep-" + episode.sourceNumber);
        String html = result == null ? "" : String.valueOf(result);
        ArrayList blockStarts = new ArrayList();
        ArrayList blockTypes = new ArrayList();
        Matcher divMatcher = DIV_TAG.matcher(html);

        while (divMatcher.find()) {
            String type = attribute(divMatcher.group(1), "data-type");
            if ("sub".equals(type) || "dub".equals(type)) {
                // Stores the start offset of the opening tag; block boundaries are taken from
                // these offsets, not from closing tags.
                blockStarts.add(new int[]{divMatcher.start()});
                blockTypes.add(type);
            }
        }

        ArrayList servers = new ArrayList();

        for (int block = 0; block < blockStarts.size(); ++block) {
            int blockStart = ((int[]) blockStarts.get(block))[0];
            // Example: blocks starting at offsets 100 and 900 in 1500 characters of HTML span
            // 100..900 and 900..1500.
            int blockEnd = block + 1 < blockStarts.size() ? ((int[]) blockStarts.get(block + 1))[0] : html.length();
            Matcher liMatcher = LI_TAG.matcher(html.substring(blockStart, blockEnd));

            while (liMatcher.find()) {
                String linkId = attribute(liMatcher.group(1), "data-link-id");
                if (!linkId.isEmpty()) {
                    Server server = new Server();
                    server.audio = (String) blockTypes.get(block);
                    server.linkId = linkId;
                    String serverName = stripHtml(liMatcher.group(2));
                    // Servers with empty visible text get a fixed display name.
                    server.name = serverName.isEmpty() ? "AniWaves" : serverName;
                    servers.add(server);
                }
            }
        }

        return servers;
    }

    /**
     * Picks an extractor by embed URL shape and returns its stream JSON, or null for unrecognised
     * hosts. Protocol-relative URLs get https: in front before the origin and path are split
     * apart. A missing path is treated as "/", which neither path pattern accepts.
     */
    private static JSONObject extract(String rawUrl) throws Exception {
        String url = rawUrl;
        if (rawUrl.startsWith("//")) {
            url = "https:" + rawUrl;
        }

        Matcher urlMatcher = URL_PARTS.matcher(url);
        if (!urlMatcher.find()) {
            return null;
        } else {
            String origin = urlMatcher.group(1);
            String path = urlMatcher.group(2) == null ? "/" : urlMatcher.group(2);
            if (VIDPLAY.matcher(url).find()) {
                return extractVidplay(url, origin, path);
            } else {
                return DATASV.matcher(url).find() ? extractDataSv(url, origin, path) : null;
            }
        }
    }

    /**
     * Calls the embed's getSources endpoint and turns its sources and tracks into a stream result.
     * sources may be an array of strings, an array of objects with file or url, or a single
     * string. The first entry containing m3u8 is preferred, otherwise the first entry is used.
     */
    private static JSONObject extractVidplay(String pageUrl, String origin, String path) throws Exception {
        Matcher pathMatcher = VIDPLAY_PATH.matcher(path);
        if (!pathMatcher.find()) {
            return null;
        } else {
            Map headers = new LinkedHashMap();
            headers.put("Referer", pageUrl);
            headers.put("X-Requested-With", "XMLHttpRequest");
            String json = request("GET", origin + "/" + pathMatcher.group(1) + "/getSources?id=" + encodeURIComponent(pathMatcher.group(2)), headers, (String) null);
            JSONObject root = new JSONObject(json);
            List sourceUrls = new ArrayList();
            Object sources = root.opt("sources");
            int index;
            if (sources instanceof JSONArray) {
                JSONArray sourceArray = (JSONArray) sources;

                for (index = 0; index < sourceArray.length(); ++index) {
                    Object sourceItem = sourceArray.opt(index);
                    if (sourceItem instanceof String) {
                        sourceUrls.add((String) sourceItem);
                    } else if (sourceItem instanceof JSONObject) {
                        JSONObject item = (JSONObject) sourceItem;
                        String fileUrl = item.optString("file", item.optString("url", ""));
                        if (!fileUrl.isEmpty()) {
                            sourceUrls.add(fileUrl);
                        }
                    }
                }
            } else if (sources instanceof String) {
                String sourceUrl = (String) sources;
                if (!sourceUrl.isEmpty()) {
                    sourceUrls.add(sourceUrl);
                }
            }

            if (sourceUrls.isEmpty()) {
                return null;
            } else {
                String selectedSource = (String) sourceUrls.get(0);
                Iterator sourceIterator = sourceUrls.iterator();

                while (sourceIterator.hasNext()) {
                    String candidate = (String) sourceIterator.next();
                    if (candidate.toLowerCase(Locale.ROOT).contains("m3u8")) {
                        selectedSource = candidate;
                        break;
                    }
                }

                String type;
                // Only URLs with .mp4 and no m3u8 are labelled mp4; every other URL, including
                // ones with no recognisable extension, is labelled hls.
                if (selectedSource.toLowerCase(Locale.ROOT).contains(".mp4") && !selectedSource.toLowerCase(Locale.ROOT).contains("m3u8")) {
                    type = "mp4";
                } else {
                    type = "hls";
                }

                return buildResult(selectedSource, type, origin, parseTracks(root.optJSONArray("tracks")));
            }
        }
    }

    /**
     * Calls the embed-20 getSources endpoint, whose sources object maps quality labels to a URL or
     * an array of URLs. Qualities are tried from highest to lowest, and inside each quality the
     * first URL that answers a HEAD request with 2xx wins. The result is always typed mp4; null
     * when no object is present or nothing answers.
     */
    private static JSONObject extractDataSv(String pageUrl, String origin, String path) throws Exception {
        Matcher pathMatcher = DATASV_PATH.matcher(path);
        if (!pathMatcher.find()) {
            return null;
        } else {
            Map headers = new LinkedHashMap();
            headers.put("Referer", pageUrl);
            headers.put("X-Requested-With", "XMLHttpRequest");
            String json = request("GET", origin + "/embed-20/getSources?id=" + encodeURIComponent(pathMatcher.group(1)), headers, (String) null);
            JSONObject root = new JSONObject(json);
            JSONObject sources = root.optJSONObject("sources");
            if (sources == null) {
                return null;
            } else {
                ArrayList qualities = new ArrayList();
                Iterator keys = sources.keys();

                while (keys.hasNext()) {
                    qualities.add((String) keys.next());
                }

                // Descending by the first number in each label, e.g. 1080p, 720p, 360p; labels
                // without digits count as 0 and sort last.
                Collections.sort(qualities, new Comparator<String>() {
                    public int compare(String left, String right) {
                        return AniWavesProvider.leadingInt(right) - AniWavesProvider.leadingInt(left);
                    }
                });
                int qualityIndex = 0;

                String quality;
                ArrayList candidateUrls;
                for (; qualityIndex < qualities.size(); ++qualityIndex) {
                    quality = (String) qualities.get(qualityIndex);
                    Object qualitySource = sources.opt(quality);
                    candidateUrls = new ArrayList();
                    int candidateIndex;
                    if (qualitySource instanceof JSONArray) {
                        for (candidateIndex = 0; candidateIndex < ((JSONArray) qualitySource).length(); ++candidateIndex) {
                            Object candidate = ((JSONArray) qualitySource).opt(candidateIndex);
                            if (candidate instanceof String && !((String) candidate).isEmpty()) {
                                candidateUrls.add((String) candidate);
                            }
                        }
                    } else if (qualitySource instanceof String && !((String) qualitySource).isEmpty()) {
                        candidateUrls.add((String) qualitySource);
                    }

                    Iterator urlIterator = candidateUrls.iterator();

                    while (urlIterator.hasNext()) {
                        String fileUrl = (String) urlIterator.next();
                        // Each probe is a blocking request with its own timeouts, so many
                        // unreachable URLs add their delays together.
                        if (headOk(fileUrl, origin + "/")) {
                            return buildResult(fileUrl, "mp4", origin, parseTracks(root.optJSONArray("tracks")));
                        }
                    }
                }

                return null;
            }
        }
    }

    /**
     * Normalises subtitle tracks into objects with url, label, srclang and default. Only kind
     * captions or subtitles is kept, and a missing kind counts as captions. At most one track is
     * marked default: the first one flagged default or labelled as English. Example: Spanish then
     * English with no flags gives the English track as default.
     */
    private static JSONArray parseTracks(JSONArray rawTracks) throws Exception {
        JSONArray tracks = new JSONArray();
        if (rawTracks == null) {
            return tracks;
        } else {
            boolean hasDefault = false;

            for (int index = 0; index < rawTracks.length(); ++index) {
                JSONObject rawTrack = rawTracks.optJSONObject(index);
                if (rawTrack != null) {
                    String kind = rawTrack.optString("kind", "captions");
                    if (!"captions".equalsIgnoreCase(kind) && !"subtitles".equalsIgnoreCase(kind)) {
                        continue;
                    }

                    String fileUrl = rawTrack.optString("file", rawTrack.optString("url", ""));
                    if (!fileUrl.isEmpty()) {
                        // A missing label defaults to English, which also makes that track
                        // eligible for default.
                        String label = rawTrack.optString("label", "English");
                        String language = guessLang(label);
                        boolean isDefault = !hasDefault && (rawTrack.optBoolean("default", false) || "en".equals(language));
                        if (isDefault) {
                            hasDefault = true;
                        }

                        tracks.put((new JSONObject()).put("url", fileUrl).put("label", label).put("srclang", language).put("default", isDefault));
                    }
                }
            }

            return tracks;
        }
    }

    /**
     * Derives a language code from a subtitle label by prefix. Unmatched labels fall back to their
     * first two lowercase letters, e.g. Japanese gives ja, and labels shorter than two characters
     * give und.
     */
    private static String guessLang(String label) {
        String normalized = label == null ? "" : label.toLowerCase(Locale.ROOT);
        if (!normalized.startsWith("english") && !normalized.equals("en")) {
            if (!normalized.startsWith("spanish") && !normalized.startsWith("espa\u00f1ol")) {
                if (normalized.startsWith("portuguese")) {
                    return "pt";
                } else if (normalized.startsWith("french")) {
                    return "fr";
                } else if (normalized.startsWith("german")) {
                    return "de";
                } else if (normalized.startsWith("italian")) {
                    return "it";
                } else if (normalized.startsWith("arabic")) {
                    return "ar";
                } else if (normalized.startsWith("russian")) {
                    return "ru";
                } else {
                    return normalized.length() >= 2 ? normalized.substring(0, 2) : "und";
                }
            } else {
                return "es";
            }
        } else {
            return "en";
        }
    }

    /**
     * Packages a stream URL with the Referer the player must send (origin plus a trailing slash)
     * and the subtitle array, which is never null in the output.
     */
    private static JSONObject buildResult(String url, String type, String origin, JSONArray subtitles) throws Exception {
        JSONObject requestHeaders = new JSONObject();
        requestHeaders.put("Referer", origin + "/");
        return (new JSONObject()).put("url", url).put("type", type).put("headers", requestHeaders).put("subtitles", subtitles == null ? new JSONArray() : subtitles);
    }

    /**
     * Despite the name, the first digit run anywhere in the string is used, e.g. hd1080 gives
     * 1080. No digits, null, or a run too large for an int give 0.
     */
    private static int leadingInt(String value) {
        Matcher matcher = DIGITS.matcher(value == null ? "" : value);
        if (!matcher.find()) {
            return 0;
        } else {
            try {
                return Integer.parseInt(matcher.group());
            } catch (NumberFormatException ignored) {
                return 0;
            }
        }
    }

    /**
     * Reports whether a URL answers a HEAD request with a 2xx status after following redirects.
     * Any exception, including timeouts and malformed URLs, gives false. The connection is always
     * disconnected in the finally block.
     */
    private static boolean headOk(String url, String referer) {
        HttpURLConnection connection = null;

        boolean reachable;
        try {
            connection = (HttpURLConnection) (new URL(url)).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("User-Agent", UA);
            connection.setRequestProperty("Referer", referer);
            int responseCode = connection.getResponseCode();
            boolean success = responseCode >= 200 && responseCode < 300;
            return success;
        } catch (Exception ignored) {
            reachable = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return reachable;
    }

    /**
     * GET with an English Accept-Language default; caller headers are added afterwards, so they
     * override it on a name clash.
     */
    private static String siteGet(String url, Map<String, String> headers) throws Exception {
        Map requestHeaders = new LinkedHashMap();
        requestHeaders.put("Accept-Language", "en-US,en;q=0.9");
        requestHeaders.putAll(headers);
        return request("GET", url, requestHeaders, (String) null);
    }

    /**
     * Calls one of the site's AJAX endpoints and unwraps its envelope of status, result and
     * message. A non-JSON body or a status other than 200 raises SiteException, and a JSON null
     * result becomes Java null. HTTP-level failures surface earlier as HttpStatusException from
     * request, which is not a SiteException, so the SiteException catches in episodes and stream
     * do not handle them.
     */
    private static Object fetchAjax(String path, String referer) throws Exception {
        Map headers = new LinkedHashMap();
        headers.put("Accept", "application/json, text/javascript, */*; q=0.01");
        headers.put("X-Requested-With", "XMLHttpRequest");
        headers.put("Referer", referer);
        String body = siteGet(BASE + path, headers);
        JSONObject response;
        try {
            response = new JSONObject(body);
        } catch (Exception ignored) {
            throw new SiteException("AniWaves returned invalid JSON: " + path);
        }

        if (response.optInt("status", 0) != 200) {
            throw new SiteException("AniWaves request failed: " + path + " " + response.optString("message", ""));
        } else {
            Object result = response.opt("result");
            return result == JSONObject.NULL ? null : result;
        }
    }

    /**
     * Null when the result is missing or is not a JSON object, such as a plain string or an array.
     */
    private static JSONObject fetchAjaxObject(String path, String referer) throws Exception {
        Object result = fetchAjax(path, referer);
        return result instanceof JSONObject ? (JSONObject) result : null;
    }

    /**
     * Performs one HTTP request and returns the body decoded as UTF-8, whatever charset the server
     * declares. gzip is requested and unwrapped when the response says so. A status outside 2xx
     * throws HttpStatusException after the body has been read and the stream closed. Redirects are
     * followed by HttpURLConnection, which does not follow them across protocols.
     */
    private static String request(String method, String url, Map<String, String> headers, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) (new URL(url)).openConnection();

        String text;
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setInstanceFollowRedirects(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("User-Agent", UA);
            connection.setRequestProperty("Accept-Encoding", "gzip");
            if (headers != null) {
                Iterator headerIterator = headers.entrySet().iterator();

                while (headerIterator.hasNext()) {
                    Map.Entry<String, String> header = (Map.Entry) headerIterator.next();
                    connection.setRequestProperty((String) header.getKey(), (String) header.getValue());
                }
            }

            if (body != null) {
                connection.setDoOutput(true);
                byte[] bodyBytes = body.getBytes(UTF8);
                // Fixed-length streaming sends the body without buffering it and declares its
                // exact length.
                connection.setFixedLengthStreamingMode(bodyBytes.length);
                OutputStream outputStream = connection.getOutputStream();

                try {
                    outputStream.write(bodyBytes);
                } finally {
                    outputStream.close();
                }
            }

            int statusCode = connection.getResponseCode();
            // Error responses are read from the error stream, which may be null, in which case the
            // body stays empty.
            InputStream inputStream = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String responseBody = "";
            if (inputStream != null) {
                if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                    inputStream = new GZIPInputStream((InputStream) inputStream);
                }

                try {
                    responseBody = readAll((InputStream) inputStream);
                } finally {
                    ((InputStream) inputStream).close();
                }
            }

            if (statusCode < 200 || statusCode >= 300) {
                throw new HttpStatusException(statusCode, url);
            }

            text = responseBody;
        } finally {
            connection.disconnect();
        }

        return text;
    }

    /**
     * Reads the whole stream into memory in 8 KiB chunks and decodes it as UTF-8 only at the end,
     * so multi-byte characters split across chunks are not broken.
     */
    private static String readAll(InputStream inputStream) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];

        while (true) {
            int read = inputStream.read(chunk);
            if (read == -1) {
                return new String(buffer.toByteArray(), UTF8);
            }

            buffer.write(chunk, 0, read);
        }
    }

    /**
     * Decodes numeric entities first, then the five named ones. &amp; is replaced after &quot;, so
     * "&amp;quot;" becomes the literal text "&quot;" rather than a quote mark. The result is
     * trimmed, and null gives an empty string.
     */
    private static String decodeEntities(String text) {
        if (text == null) {
            return "";
        } else {
            String decoded = replaceEntity(DEC_ENTITY, text, 10);
            decoded = replaceEntity(HEX_ENTITY, decoded, 16);
            return decoded.replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">").trim();
        }
    }

    /**
     * Replaces each numeric entity with the character for its code point in the given radix; a
     * code that fails to parse or is not a valid code point keeps the original entity text.
     */
    private static String replaceEntity(Pattern pattern, String text, int radix) {
        Matcher matcher = pattern.matcher(text);
        StringBuffer output = new StringBuffer();

        while (matcher.find()) {
            String replacement;
            try {
                replacement = new String(Character.toChars(Integer.parseInt(matcher.group(1), radix)));
            } catch (IllegalArgumentException ignored) {
                replacement = matcher.group();
            }

            // quoteReplacement stops a decoded $ or backslash from being read as a group reference
            // by appendReplacement.
            matcher.appendReplacement(output, Matcher.quoteReplacement(replacement));
        }

        matcher.appendTail(output);
        return output.toString();
    }

    /**
     * Turns an HTML fragment into one line of text: tags become spaces, whitespace runs collapse,
     * entities are decoded, and the ends are trimmed. Example: "<b>Foo</b>&amp;Bar" gives "Foo
     * &Bar"; null gives an empty string.
     */
    private static String stripHtml(String html) {
        if (html == null) {
            return "";
        } else {
            String text = TAGS.matcher(html).replaceAll(" ");
            text = WS.matcher(text).replaceAll(" ");
            return decodeEntities(text);
        }
    }

    /**
     * Returns the decoded value of the first name="…" or name='…' attribute in a tag's attribute
     * text, or an empty string. The name is regex-quoted, and the value stops at the first quote
     * of either kind.
     */
    private static String attribute(String html, String name) {
        Pattern attributePattern = Pattern.compile("\\b" + Pattern.quote(name) + "=[\"']([^\"']*)[\"']", 2);
        Matcher matcher = attributePattern.matcher(html == null ? "" : html);
        return matcher.find() ? decodeEntities(matcher.group(1)) : "";
    }

    /**
     * Normalises a title for comparison: lowercase, accents removed via NFKD, every run of
     * non-letter, non-digit characters turned into one space. Example: "Pokémon: XY!" gives
     * "pokemon xy".
     */
    private static String titleText(String value) {
        String normalized = Normalizer.normalize(value == null ? "" : value.toLowerCase(Locale.ROOT), Normalizer.Form.NFKD);
        normalized = COMBINING.matcher(normalized).replaceAll("");
        return NON_LN.matcher(normalized).replaceAll(" ").trim();
    }

    /**
     * The distinctive words of a title, in first-seen order and without duplicates. Tokens of one
     * character, stop words and plain or ordinal numbers are skipped. Example: "The Blue Sky
     * Season 2" gives {blue, sky}.
     */
    private static LinkedHashSet<String> titleWords(String value) {
        LinkedHashSet words = new LinkedHashSet();
        String[] tokens = WS.split(titleText(value));
        int index = 0;

        while (true) {
            String token;
            do {
                do {
                    do {
                        if (index >= tokens.length) {
                            return words;
                        }

                        token = tokens[index++];
                    } while (token.length() <= 1);
                } while (TITLE_STOP_WORDS.contains(token));
            } while (ORDINAL_NUM_WORD.matcher(token).matches());

            words.add(token);
        }
    }

    /**
     * Extracts structural markers from a title into a map from key to value set. Keys are season,
     * part, stage and cour with their numbers, final with season/chapters/part/arc, format with
     * movie/ova/ona/special, and numbered for a trailing or movie number. Most checks run on the
     * text with all spaces removed, so "Season 2", "season2" and "2nd Season" all give season {2}.
     */
    private static Map<String, Set<String>> markerValues(String title) {
        String normalized = titleText(title);
        String letters = WS.matcher(normalized).replaceAll("");
        LinkedHashMap markers = new LinkedHashMap();
        Iterator markerIterator = SEQ_MARKERS.iterator();

        Set values;
        while (markerIterator.hasNext()) {
            String marker = (String) markerIterator.next();
            values = new LinkedHashSet();
            // A marker immediately followed by digits, e.g. "part2" gives part 2.
            Matcher matcher = Pattern.compile(marker + "(\\d+)").matcher(letters);

            while (matcher.find()) {
                values.add(matcher.group(1));
            }

            matcher = Pattern.compile("(\\d+)(?:st|nd|rd|th)" + marker).matcher(letters);

            while (matcher.find()) {
                values.add(matcher.group(1));
            }

            // A run of ordinals immediately before a marker; every piece in the run is recorded.
            matcher = Pattern.compile("((?:\\d+(?:st|nd|rd|th))+?)" + marker).matcher(letters);

            while (matcher.find()) {
                Matcher pieceMatcher = ORD_PIECE.matcher(matcher.group(1));

                while (pieceMatcher.find()) {
                    values.add(pieceMatcher.group(1));
                }
            }

            String[][] wordPairs = MARKER_WORDS;
            int pairCount = wordPairs.length;
            int pairIndex = 0;

            while (pairIndex < pairCount) {
                String[] pair = wordPairs[pairIndex];
                // Plain substring tests on the space-free text, so both "seasontwo" and
                // "secondseason" add season 2.
                if (letters.contains(marker + pair[0]) || letters.contains(pair[0] + marker)) {
                    values.add(pair[1]);
                }

                ++pairIndex;
            }

            if (!values.isEmpty()) {
                markers.put(marker, values);
            }
        }

        values = new LinkedHashSet();
        Matcher finalMatcher = FINAL_MARK.matcher(letters);

        while (finalMatcher.find()) {
            String type = finalMatcher.group(1);
            // Both chapter and chapters become "chapters", so "Final Chapter" and "Final Chapters"
            // compare equal.
            values.add(type.startsWith("chapter") ? "chapters" : type);
        }

        if (!values.isEmpty()) {
            markers.put("final", values);
        }

        // Movie is set first; an ova, ona or special word found as a whole word in the spaced text
        // then replaces it, so only one format value survives.
        if (MOVIE_MARK.matcher(letters).find()) {
            markers.put("format", new LinkedHashSet(Collections.singletonList("movie")));
        }

        Matcher typeMatcher = TYPE_MARK.matcher(normalized);
        if (typeMatcher.find()) {
            markers.put("format", new LinkedHashSet(Collections.singletonList(typeMatcher.group(1))));
        }

        String[] words = WS.split(normalized);
        String lastWord = words.length == 0 ? "" : words[words.length - 1];
        Matcher endingNumber = ENDING_NUM.matcher(lastWord);
        String ending = null;
        // The trailing number comes from the last word (1–2 digits, optional suffix), otherwise
        // from a letter followed by 1–2 digits at the end of the space-free text.
        if (endingNumber.find()) {
            ending = endingNumber.group(1);
        } else {
            Matcher trailingDigitMatcher = TEXT_END_NUM.matcher(letters);
            if (trailingDigitMatcher.find()) {
                ending = trailingDigitMatcher.group(2);
            }
        }

        // A Roman numeral last word counts only when no digit ending was found, e.g. "Blue Sky II"
        // gives 2.
        String roman = (String) ROMAN.get(lastWord);
        if (!notEmpty(ending)) {
            ending = roman;
        }

        boolean sequenceEnding = false;
        if (ending != null) {
            Iterator sequenceIterator = SEQ_MARKERS.iterator();

            while (sequenceIterator.hasNext()) {
                String marker = (String) sequenceIterator.next();
                Set markerValuesForKey = (Set) markers.get(marker);
                if (markerValuesForKey != null && markerValuesForKey.contains(ending)) {
                    sequenceEnding = true;
                    break;
                }
            }
        }

        // A trailing number already explained by a sequel marker is not counted twice. "Blue Sky
        // Season 2" gives only season {2}, while "Blue Sky 3" gives numbered {3}.
        if (ending != null && !sequenceEnding) {
            markers.put("numbered", new LinkedHashSet(Collections.singletonList(ending)));
        }

        // Movie numbers join the numbered set, e.g. "Blue Sky Movie 2" gives numbered {2}.
        Matcher movieMatcher = MOVIE_NUM.matcher(letters);

        while (movieMatcher.find()) {
            Set numbered = (Set) markers.get("numbered");
            if (numbered == null) {
                numbered = new LinkedHashSet();
                markers.put("numbered", numbered);
            }

            ((Set) numbered).add(movieMatcher.group(1));
        }

        return markers;
    }

    /**
     * Sørensen–Dice similarity over character bigrams of the normalised, space-free strings,
     * counted as multisets. Equal strings give 1, and either side shorter than two characters
     * gives 0. Example: "night" vs "nacht" share only the bigram ht, giving 2 × 1 / (5 + 5 − 2) =
     * 0.25.
     */
    private static double unicodeDice(String left, String right) {
        String normalizedLeft = WS.matcher(titleText(left)).replaceAll("");
        String normalizedRight = WS.matcher(titleText(right)).replaceAll("");
        if (normalizedLeft.equals(normalizedRight)) {
            return 1.0D;
        } else if (normalizedLeft.length() >= 2 && normalizedRight.length() >= 2) {
            HashMap leftCounts = new HashMap();

            int overlap;
            for (overlap = 0; overlap < normalizedLeft.length() - 1; ++overlap) {
                String pair = normalizedLeft.substring(overlap, overlap + 2);
                Integer existing = (Integer) leftCounts.get(pair);
                leftCounts.put(pair, existing == null ? 1 : existing.intValue() + 1);
            }

            overlap = 0;

            for (int index = 0; index < normalizedRight.length() - 1; ++index) {
                String pair = normalizedRight.substring(index, index + 2);
                Integer existingCount = (Integer) leftCounts.get(pair);
                if (existingCount != null && existingCount.intValue() > 0) {
                    ++overlap;
                    leftCounts.put(pair, existingCount.intValue() - 1);
                }
            }

            // The denominator is the total bigram count of both sides, (lenL − 1) + (lenR − 1).
            return (double) overlap * 2.0D / (double) (normalizedLeft.length() + normalizedRight.length() - 2);
        } else {
            return 0.0D;
        }
    }

    /**
     * Joins values with single spaces in the set's iteration order.
     */
    private static String joinSpace(Set<String> values) {
        StringBuilder joined = new StringBuilder();

        String value;
        for (Iterator valueIterator = values.iterator(); valueIterator.hasNext(); joined.append(value)) {
            value = (String) valueIterator.next();
            if (joined.length() > 0) {
                joined.append(' ');
            }
        }

        return joined.toString();
    }

    /**
     * Returns the best score from 0 to 1 over every pair of request title and candidate title.
     * Each pair gets a bigram Dice of the joined distinctive words, or of the raw title when a
     * side has none, and marker conflicts remove the pair entirely. Missing or extra markers
     * subtract a penalty capped at 0.48. The score is 0.7 × Dice + 0.3 × word coverage − penalty,
     * floored at 0, and counts only if the pair passes the Dice or coverage gate.
     */
    private static double titleIdentityScore(List<String> requestTitles, List<String> candidateTitles) {
        ArrayList requests = new ArrayList();
        Iterator requestIterator = requestTitles.iterator();

        String title;
        while (requestIterator.hasNext()) {
            title = (String) requestIterator.next();
            if (notEmpty(title)) {
                requests.add(title);
            }
        }

        ArrayList candidates = new ArrayList();
        requestIterator = candidateTitles.iterator();

        while (requestIterator.hasNext()) {
            title = (String) requestIterator.next();
            if (notEmpty(title)) {
                candidates.add(title);
            }
        }

        LinkedHashMap requestMarkers = new LinkedHashMap();

        LinkedHashSet requestWordSet;
        // Markers come from up to three request titles and are merged, so a value in any of them
        // can satisfy the candidate.
        for (int titleIndex = 0; titleIndex < Math.min(3, requests.size()); ++titleIndex) {
            Iterator markerIterator = markerValues((String) requests.get(titleIndex)).entrySet().iterator();

            while (markerIterator.hasNext()) {
                Map.Entry<String, Set<String>> marker = (Map.Entry) markerIterator.next();
                requestWordSet = (LinkedHashSet) requestMarkers.get(marker.getKey());
                if (requestWordSet == null) {
                    requestWordSet = new LinkedHashSet();
                    requestMarkers.put(marker.getKey(), requestWordSet);
                }

                ((LinkedHashSet) requestWordSet).addAll((Set) marker.getValue());
            }
        }

        double bestScore = 0.0D;
        Iterator requestTitleIterator = requests.iterator();

        while (requestTitleIterator.hasNext()) {
            String requestTitle = (String) requestTitleIterator.next();
            LinkedHashSet requestWords = titleWords(requestTitle);
            Iterator candidateIterator = candidates.iterator();

            candidateLoop:
            while (candidateIterator.hasNext()) {
                String candidateTitle = (String) candidateIterator.next();
                LinkedHashSet candidateWords = titleWords(candidateTitle);
                double dice = unicodeDice(requestWords.isEmpty() ? requestTitle : joinSpace(requestWords), candidateWords.isEmpty() ? candidateTitle : joinSpace(candidateWords));
                // Pairs where either side has no distinctive words are only kept if their raw Dice
                // is at least 0.86.
                if ((!requestWords.isEmpty() && !candidateWords.isEmpty()) || !(dice < 0.86D)) {
                    Map<String, Set<String>> candidateMarkers = markerValues(candidateTitle);
                    double markerPenalty = 0.0D;
                    Iterator requestMarkerIterator = requestMarkers.entrySet().iterator();

                    while (requestMarkerIterator.hasNext()) {
                        Map.Entry<String, Set<String>> requestMarker = (Map.Entry) requestMarkerIterator.next();
                        String key = requestMarker.getKey();
                        Set<String> candidateValues = candidateMarkers.get(key);
                        if (candidateValues != null) {
                            boolean shared = false;
                            for (String value : requestMarker.getValue()) {
                                if (candidateValues.contains(value)) {
                                    shared = true;
                                    break;
                                }
                            }

                            // A marker present on both sides must share a value, otherwise the title is rejected.
                            if (!shared) {
                                continue candidateLoop;
                            }
                        }

                        // A request marker absent from the candidate costs 0.22 for sequel markers
                        // and 0.16 for others. A missing season is forgiven when the candidate
                        // carries a final marker, since final-season titles often drop the number.
                        if (candidateValues == null && (!"season".equals(key) || !candidateMarkers.containsKey("final"))) {
                            markerPenalty += SEQ_MARKERS.contains(key) ? 0.22D : 0.16D;
                        }
                    }

                    Iterator candidateMarkerIterator = candidateMarkers.keySet().iterator();

                    while (candidateMarkerIterator.hasNext()) {
                        String candidateKey = (String) candidateMarkerIterator.next();
                        if (!requestMarkers.containsKey(candidateKey)) {
                            // Markers present only on the candidate cost 0.18 for sequel markers
                            // and 0.12 for others, so a sequel candidate does not outscore the
                            // plain title.
                            markerPenalty += SEQ_MARKERS.contains(candidateKey) ? 0.18D : 0.12D;
                        }
                    }

                    markerPenalty = Math.min(0.48D, markerPenalty);
                    int overlap = 0;
                    Iterator overlapIterator = requestWords.iterator();

                    while (overlapIterator.hasNext()) {
                        String word = (String) overlapIterator.next();
                        if (candidateWords.contains(word)) {
                            ++overlap;
                        }
                    }

                    // Word coverage is the overlap divided by the larger word set, so both sides
                    // must be mostly covered; without words on a side it falls back to Dice.
                    double coverage = requestWords.isEmpty() || candidateWords.isEmpty() ? dice : Math.min((double) overlap / (double) requestWords.size(), (double) overlap / (double) candidateWords.size());
                    // Short titles (fewer than three words on either side) must reach Dice 0.76;
                    // longer ones must share at least half their words. Example: "Blue Sky Season
                    // 2" vs "Blue Sky" has Dice 1 and coverage 1, minus 0.22 for the missing
                    // season, giving 0.78.
                    if (Math.min(requestWords.size(), candidateWords.size()) < 3 ? !(dice < 0.76D) : !(coverage < 0.5D)) {
                        bestScore = Math.max(bestScore, Math.max(0.0D, dice * 0.7D + coverage * 0.3D - markerPenalty));
                    }
                }
            }
        }

        return bestScore;
    }

    /**
     * Builds search variants from one title: the title itself, its first four words, its first
     * three words, and a copy without "season N", "part N" or ordinals. Only variants with more
     * than three words produce prefixes, and variants under three characters are dropped. Example:
     * "Blue Sky Season 2 Extra" gives itself, "Blue Sky Season 2", "Blue Sky Season" and "Blue Sky
     * Extra".
     */
    private static List<String> buildSearchQueries(String title) {
        LinkedHashSet queries = new LinkedHashSet();
        queries.add(title);
        String[] words = WS.split(title.trim());
        if (words.length > 4) {
            queries.add(join(words, 4));
        }

        if (words.length > 3) {
            queries.add(join(words, 3));
        }

        String withoutSeason = Q_SEASON.matcher(title).replaceAll("");
        String withoutPart = Q_PART.matcher(withoutSeason).replaceAll("");
        String cleaned = Q_ORD.matcher(withoutPart).replaceAll("");
        cleaned = WS.matcher(cleaned).replaceAll(" ").trim();
        if (!cleaned.isEmpty() && !cleaned.equals(title)) {
            queries.add(cleaned);
        }

        ArrayList result = new ArrayList();
        Iterator queryIterator = queries.iterator();

        while (queryIterator.hasNext()) {
            String query = (String) queryIterator.next();
            if (query.length() >= 3) {
                result.add(query);
            }
        }

        return result;
    }

    /**
     * Joins the first count words with spaces; a count past the array length joins them all.
     */
    private static String join(String[] words, int count) {
        StringBuilder output = new StringBuilder();

        for (int index = 0; index < count && index < words.length; ++index) {
            if (index > 0) {
                output.append(' ');
            }

            output.append(words[index]);
        }

        return output.toString();
    }

    /**
     * Collapses whitespace and stores the query under its lowercase form, so case variants
     * collapse into one entry. LinkedHashMap keeps the first position but takes the latest
     * spelling; queries under three characters are ignored.
     */
    private static void addQuery(LinkedHashMap<String, String> queries, String value) {
        String query = WS.matcher(value == null ? "" : value).replaceAll(" ").trim();
        if (query.length() >= 3) {
            queries.put(query.toLowerCase(Locale.ROOT), query);
        }

    }

    /**
     * Produces an ordered, de-duplicated query list and cuts it at limit, so the earlier kinds
     * survive truncation. The order is: up to eight raw titles, then for each of the first four
     * titles a punctuation-free copy, its buildSearchQueries variants, its colon/dash/pipe
     * segments of at least four characters, and a copy with sequel words stripped. Titles nine to
     * twelve come last, and anything beyond the twelfth unique title is never searched.
     */
    private static List<String> buildTitleSearchQueries(List<String> titles, int limit) {
        LinkedHashMap queries = new LinkedHashMap();
        LinkedHashSet uniqueTitles = new LinkedHashSet();
        Iterator titleIterator = titles.iterator();

        String title;
        while (titleIterator.hasNext()) {
            title = (String) titleIterator.next();
            if (title != null) {
                title = title.trim();
                if (!title.isEmpty()) {
                    uniqueTitles.add(title);
                }
            }
        }

        List titleList = new ArrayList(uniqueTitles);
        // The sublist is a view of the copied list, which is not changed afterwards.
        if (titleList.size() > 12) {
            titleList = titleList.subList(0, 12);
        }

        int titleIndex;
        for (titleIndex = 0; titleIndex < Math.min(8, ((List) titleList).size()); ++titleIndex) {
            addQuery(queries, (String) ((List) titleList).get(titleIndex));
        }

        for (titleIndex = 0; titleIndex < Math.min(4, ((List) titleList).size()); ++titleIndex) {
            title = (String) ((List) titleList).get(titleIndex);
            addQuery(queries, NON_LN.matcher(title).replaceAll(" "));

            for (String generatedQuery : buildSearchQueries(title)) {
                addQuery(queries, generatedQuery);
            }

            // A limit of -1 keeps trailing empty segments; the length check below discards them.
            String[] segments = Q_SEGMENT.split(title, -1);

            for (String segment : segments) {
                String trimmedSegment = segment.trim();
                if (trimmedSegment.length() >= 4) {
                    addQuery(queries, trimmedSegment);
                }
            }

            String broadQuery = Q_BROAD1.matcher(title).replaceAll(" ");
            broadQuery = Q_BROAD2.matcher(broadQuery).replaceAll(" ");
            broadQuery = Q_BROAD3.matcher(broadQuery).replaceAll(" ");
            broadQuery = WS.matcher(broadQuery).replaceAll(" ").trim();
            addQuery(queries, broadQuery);
        }

        for (titleIndex = 8; titleIndex < ((List) titleList).size(); ++titleIndex) {
            addQuery(queries, (String) ((List) titleList).get(titleIndex));
        }

        ArrayList output = new ArrayList(queries.values());
        return output.size() > limit ? new ArrayList(output.subList(0, limit)) : output;
    }

    /**
     * True for any non-null string with at least one character, whitespace included.
     */
    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * Unboxes and sorts ascending; an empty list gives an empty array.
     */
    private static int[] toSortedArray(List<Integer> values) {
        int[] output = new int[values.size()];

        for (int index = 0; index < output.length; ++index) {
            output[index] = ((Integer) values.get(index)).intValue();
        }

        Arrays.sort(output);
        return output;
    }

    /**
     * URLEncoder produces form encoding, so this turns "+" back into %20 and leaves ! ' ( ) ~
     * literal, as encodeURIComponent does. Example: "a b(1)" gives "a%20b(1)". UTF-8 is a charset
     * every Java runtime must support, so the catch branch is not expected to run.
     */
    private static String encodeURIComponent(String value) {
        try {
            String encoded = URLEncoder.encode(value, "UTF-8");
            encoded = encoded.replace("+", "%20");
            encoded = encoded.replace("%21", "!");
            encoded = encoded.replace("%27", "'");
            encoded = encoded.replace("%28", "(");
            encoded = encoded.replace("%29", ")");
            encoded = encoded.replace("%7E", "~");
            return encoded;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Carries the HTTP status of a non-2xx response. Being an IOException rather than a
     * SiteException, it escapes the SiteException catches in episodes and stream.
     */
    private static final class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status, String url) {
            super("HTTP " + status + ": " + url);
            this.status = status;
        }
    }

    /**
     * An immutable cache entry whose expiry is fixed at creation from the current clock. A null
     * value stores a negative result for its own TTL.
     */
    private static final class Cached<T> {
        final T value;
        final long expires;

        Cached(T value, long ttl) {
            this.value = value;
            this.expires = System.currentTimeMillis() + ttl;
        }

        /**
         * Strict comparison: the entry goes stale at the exact expiry millisecond.
         */
        boolean fresh() {
            return System.currentTimeMillis() < this.expires;
        }
    }

    /**
     * A mutable site match filled in stages: search sets slug, siteId, title and japanese;
     * fetchDetail copies those and adds type, year, available and total; validateCandidate writes
     * the scores and partOrdinal.
     */
    private static final class Candidate {
        String slug;
        int siteId;
        String title;
        String japanese;
        /**
         * Starts empty instead of null so formatName results and the comparisons in
         * validateCandidate need no null check.
         */
        String type = "";
        int year;
        int available;
        int total;
        double score;
        double titleScore;
        double coverage;
        int partOrdinal;

        Candidate() {
        }
    }

    /**
     * The accepted match cached per AniList id. partOrdinal is non-zero only when the match came
     * from a special-sequence run.
     */
    private static final class Series {
        final int siteId;
        final String slug;
        final String title;
        final int partOrdinal;

        Series(int siteId, String slug, String title, int partOrdinal) {
            this.siteId = siteId;
            this.slug = slug;
            this.title = title;
            this.partOrdinal = partOrdinal;
        }
    }

    /**
     * One site episode. number is the display number, which alignEpisodes may renumber;
     * sourceNumber is the site's own identifier used in URLs and must not change.
     */
    private static final class Episode {
        int number;
        String sourceNumber;
        String title;
        boolean hasSub;
        boolean hasDub;

        Episode() {
        }

        /**
         * Copies every field except number, so renumbering never changes the shared cached list.
         */
        Episode copyWithNumber(int number) {
            Episode episode = new Episode();
            episode.number = number;
            episode.sourceNumber = this.sourceNumber;
            episode.title = this.title;
            episode.hasSub = this.hasSub;
            episode.hasDub = this.hasDub;
            return episode;
        }
    }

    /**
     * One playable server entry: audio is "sub" or "dub", and linkId is the id passed to the
     * sources endpoint.
     */
    private static final class Server {
        String audio;
        String linkId;
        String name;

        Server() {
        }
    }

    /**
     * An application-level failure from the site's JSON envelope, as distinct from transport
     * errors.
     */
    private static final class SiteException extends Exception {
        SiteException(String message) {
            super(message);
        }
    }

    /**
     * Normalised AniList metadata used for title matching, format and year checks and episode
     * bounds.
     */
    private static final class Media {
        String english;
        String romaji;
        String nativeTitle;
        List<String> synonyms = new ArrayList();
        String status;
        String format;
        int episodes;
        int seasonYear;
        int startYear;
        int idMal;

        Media() {
        }

        /**
         * Zero stands for an unknown total; callers then skip caps, coverage checks and alignment.
         */
        int expectedCount() {
            return this.episodes > 0 ? this.episodes : 0;
        }

        /**
         * The start-date year wins; seasonYear is the fallback, and 0 means unknown.
         */
        int expectedYear() {
            return this.startYear > 0 ? this.startYear : this.seasonYear;
        }

        /**
         * English, romaji, native, in that order, skipping null or empty values; this order
         * decides which titles feed markers and query building first.
         */
        List<String> primaryTitles() {
            ArrayList titles = new ArrayList();
            if (notEmpty(this.english)) {
                titles.add(this.english);
            }

            if (notEmpty(this.romaji)) {
                titles.add(this.romaji);
            }

            if (notEmpty(this.nativeTitle)) {
                titles.add(this.nativeTitle);
            }

            return titles;
        }

        /**
         * Primary titles followed by synonyms, in order, with exact duplicates removed.
         */
        List<String> titles() {
            LinkedHashSet titles = new LinkedHashSet(this.primaryTitles());

            for (String synonym : this.synonyms) {
                if (notEmpty(synonym)) {
                    titles.add(synonym);
                }
            }

            return new ArrayList(titles);
        }
    }
}
