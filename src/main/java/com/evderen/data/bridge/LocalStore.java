/*
 * Keeps a watch list and per-episode playback progress as JSON strings in one SharedPreferences
 * file, and turns them into responses for list and Continue Watching screens. Public mutators
 * rewrite the stored JSON under the class lock, then pass the change to CloudSync; adds and saves
 * also warm a per-title metadata cache. The package-private export, import, apply and clear
 * methods let sync code replace or merge the same keys without queueing again. Readers rebuild
 * responses from the progress map and cached metadata, and go through EvderenBridge when a title
 * is not cached.
 */
package com.evderen.data.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evderen.data.model.response.ContinueWatchResponse;
import com.evderen.data.model.response.ContinueWatchRowResponse;
import com.evderen.data.model.response.EpisodeResponse;
import com.evderen.data.model.response.MovieResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Local store of the watch list and watch progress, kept as JSON in
 * SharedPreferences:
 *  - watchlist: movieId + when it was added;
 *  - progress entries keyed by episodeId, each with the resume time, the
 *    percent watched, the duration and a wall-clock "updated" used when
 *    merging (newest wins).
 *
 * Media metadata is cached as small JSON blobs ("media_<movieId>"), written
 * whenever a title enters the library or gets watched.
 *
 * All methods are safe with no app context - they degrade to empty data
 * instead of throwing.
 */
public final class LocalStore {
    private static final String TAG = "EvderenLocalStore";
    private static final String PREFS = "evderen_local_store";
    private static final String KEY_WATCHLIST = "watchlist";
    private static final String KEY_PROGRESS = "progress";
    private static final String KEY_MEDIA_PREFIX = "media_";
    /**
     * Percent at or above which an episode counts as finished. buildEpisodeProgress reports it as
     * 100, getContinueRows moves on to the next episode, and totalWatchTimeMs credits the full
     * duration.
     */
    private static final int FINISHED_PERCENT = 90;
    /**
     * Caps getContinueRows at this many rows. Movies whose metadata cannot be resolved are skipped
     * and do not use up a slot.
     */
    private static final int MAX_CONTINUE = 20;

    /**
     * Volatile so the unsynchronized fast path in prefs() sees a reference fully published by
     * another thread.
     */
    private static volatile SharedPreferences prefs;

    private LocalStore() {}

    /**
     * Double-checked lazy init that looks up the application context reflectively through
     * ActivityThread.currentApplication, so no caller passes a Context. It returns null when that
     * lookup fails or yields null, and nothing is cached then, so the next call tries again. Every
     * caller treats null as no storage.
     */
    private static SharedPreferences prefs() {
        SharedPreferences p = prefs;
        if (p != null) return p;
        synchronized (LocalStore.class) {
            if (prefs == null) {
                Context ctx = null;
                try {
                    ctx = (Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null);
                } catch (Throwable t) {
                    Log.e(TAG, "Cannot resolve application context", t);
                }
                if (ctx == null) return null;
                prefs = ctx.getApplicationContext()
                        .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            }
            return prefs;
        }
    }

    /**
     * Returns a fresh empty array when storage is missing, the value is absent or empty, or the
     * text fails to parse, so callers iterate without null checks. A corrupt value therefore reads
     * as empty and is replaced by the next write to the key.
     */
    private static JSONArray readArray(String key) {
        SharedPreferences p = prefs();
        if (p == null) return new JSONArray();
        try {
            String raw = p.getString(key, null);
            if (raw == null || raw.isEmpty()) return new JSONArray();
            return new JSONArray(raw);
        } catch (Throwable t) {
            return new JSONArray();
        }
    }

    /**
     * Same fallbacks as readArray, for the progress map, which is an object keyed by the episode
     * id as a decimal string.
     */
    private static JSONObject readObject(String key) {
        SharedPreferences p = prefs();
        if (p == null) return new JSONObject();
        try {
            String raw = p.getString(key, null);
            if (raw == null || raw.isEmpty()) return new JSONObject();
            return new JSONObject(raw);
        } catch (Throwable t) {
            return new JSONObject();
        }
    }

    /**
     * A null json removes the key, which clearLibrary relies on. apply() writes to disk
     * asynchronously but updates the in-memory preferences at once, so a read that follows sees
     * the new value.
     */
    private static void write(String key, String json) {
        SharedPreferences p = prefs();
        if (p == null) return;
        if (json == null) {
            p.edit().remove(key).apply();
        } else {
            p.edit().putString(key, json).apply();
        }
    }

    // ---- media metadata cache -----------------------------------------------------------

    private static JSONObject readMedia(long movieId) {
        // Each title has its own key, e.g. movie 42 under "media_42". Null means not cached or
        // unreadable, which lets ensureMedia fall through to EvderenBridge.
        SharedPreferences p = prefs();
        if (p == null) return null;
        try {
            String raw = p.getString(KEY_MEDIA_PREFIX + movieId, null);
            if (raw == null || raw.isEmpty()) return null;
            return new JSONObject(raw);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Cache-first lookup. A cached blob wins; otherwise getMediaJson is asked with fetchIfMissing
     * passed through, and any non-null result is stored so the next call hits the cache. A null
     * result is not stored, so a later call asks again.
     */
    private static JSONObject ensureMedia(long movieId, boolean fetchIfMissing) {
        JSONObject cached = readMedia(movieId);
        if (cached != null) return cached;
        JSONObject fetched = EvderenBridge.getMediaJson(movieId, fetchIfMissing);
        if (fetched != null) write(KEY_MEDIA_PREFIX + movieId, fetched.toString());
        return fetched;
    }

    /** Never blocks the caller: the first (network-allowed) fetch of a title runs on a daemon thread. */
    private static void ensureMediaAsync(final long movieId) {
        // Two attempts run on the caller's thread first: the cache, then ensureMedia with
        // fetchIfMissing false. Only when both yield nothing does the call with fetchIfMissing
        // true move to a new thread.
        if (readMedia(movieId) != null) return;
        if (ensureMedia(movieId, false) != null) return;
        Thread t = new Thread(new Runnable() {
            @Override public void run() {
                try {
                    ensureMedia(movieId, true);
                } catch (Throwable ignored) {}
            }
        }, "LocalStore-media");
        // A daemon thread does not keep the JVM alive on its own. Any failure inside is swallowed
        // and just leaves the title uncached.
        t.setDaemon(true);
        t.start();
    }

    /**
     * Converts the cached or obtained JSON when there is one. If there is none or conversion
     * throws, it falls back to getMovieDetail only when fetching is allowed, otherwise returns
     * null. The fallback result is not written to the media cache.
     */
    private static MovieResponse movieFor(long movieId, boolean fetchIfMissing) {
        JSONObject json = ensureMedia(movieId, fetchIfMissing);
        if (json != null) {
            try {
                return EvderenBridge.jsonToMovieResponse(json);
            } catch (Throwable ignore) {}
        }
        return fetchIfMissing ? EvderenBridge.getMovieDetail(movieId) : null;
    }

    // ---- watchlist ------------------------------------------------------------------------

    public static synchronized void addToWatchList(long movieId) {
        // Non-positive ids are ignored, matching getWatchListIds, which never reports them.
        if (movieId <= 0) return;
        long ts = System.currentTimeMillis();
        try {
            JSONArray arr = readArray(KEY_WATCHLIST);
            JSONArray updated = new JSONArray();
            JSONObject entry = new JSONObject();
            entry.put("id", movieId);
            entry.put("added", ts);
            updated.put(entry);
            // The new entry goes first and any earlier entry with the same id is dropped, along
            // with null elements. Re-adding a title moves it to the front with a fresh timestamp
            // instead of duplicating it.
            for (int i = 0; i < arr.length(); i++) {
                JSONObject e = arr.optJSONObject(i);
                if (e == null || e.optLong("id") == movieId) continue;
                updated.put(e);
            }
            write(KEY_WATCHLIST, updated.toString());
        } catch (Throwable t) {
            Log.w(TAG, "addToWatchList failed", t);
        }
        // Queued even when the local write failed, carrying the same timestamp that was stored
        // locally.
        CloudSync.queueWatchAdd(movieId, ts);
        ensureMediaAsync(movieId); // cache metadata for this title
    }

    /**
     * Removes every entry with this id. The removal is queued even when nothing matched or the
     * local write failed.
     */
    public static synchronized void removeFromWatchList(long movieId) {
        try {
            JSONArray arr = readArray(KEY_WATCHLIST);
            JSONArray updated = new JSONArray();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject e = arr.optJSONObject(i);
                if (e == null || e.optLong("id") == movieId) continue;
                updated.put(e);
            }
            write(KEY_WATCHLIST, updated.toString());
        } catch (Throwable t) {
            Log.w(TAG, "removeFromWatchList failed", t);
        }
        CloudSync.queueWatchRemove(movieId);
    }

    // ---- sync surface ---------------------------------------------------------------------

    /** Snapshot of the local watchlist. */
    static synchronized JSONArray exportWatchList() {
        // readArray parses a new array from the stored string, so changes made by the caller are
        // not stored unless passed back to importWatchList.
        return readArray(KEY_WATCHLIST);
    }

    /** Replace the local watchlist wholesale with the given set (no re-queueing). */
    static synchronized void importWatchList(JSONArray arr) {
        // Dedupe by id (first occurrence kept), then order newest-added first.
        List<JSONObject> merged = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject e = arr.optJSONObject(i);
            // seen.add returns false for an id already collected, so the first duplicate in input
            // order is kept whatever its added time; missing or non-positive ids are dropped. E.g.
            // [{id 5, added 10}, {id 5, added 30}, {id 7, added 20}] keeps the first 5 and the 7
            // and stores them as 7 then 5.
            if (e == null || e.optLong("id") <= 0 || !seen.add(e.optLong("id"))) continue;
            merged.add(e);
        }
        // Collections.sort is stable, so entries with equal or missing added times keep their
        // input order.
        Collections.sort(merged, new Comparator<JSONObject>() {
            @Override public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.optLong("added"), a.optLong("added"));
            }
        });
        JSONArray out = new JSONArray();
        for (JSONObject e : merged) out.put(e);
        write(KEY_WATCHLIST, out.toString());
    }

    static synchronized JSONObject exportProgress() {
        return readObject(KEY_PROGRESS);
    }

    static synchronized void importProgress(JSONObject merged) {
        // A null map stores an empty object rather than removing the key. The map is stored as
        // given, with no check of its entries.
        write(KEY_PROGRESS, (merged != null ? merged : new JSONObject()).toString());
    }

    /** Merge progress entries into the local map, newest update wins per episode. */
    static synchronized void applyProgress(List<JSONObject> entries) {
        if (entries == null || entries.isEmpty()) return;
        try {
            JSONObject map = readObject(KEY_PROGRESS);
            for (JSONObject e : entries) {
                // Keyed like saveProgress, by decimal episode id, so an entry without episodeId
                // lands under "0".
                String k = String.valueOf(e.optLong("episodeId"));
                JSONObject cur = map.optJSONObject(k);
                // Strictly newer wins, and the whole entry is replaced. E.g. local updated 100 and
                // incoming 100 keeps the local entry, while incoming 101 replaces it.
                if (cur == null || e.optLong("updated") > cur.optLong("updated")) {
                    map.put(k, e);
                }
            }
            write(KEY_PROGRESS, map.toString());
        } catch (Throwable t) {
            Log.w(TAG, "applyProgress failed", t);
        }
    }

    /** Drop a movie's local progress entries updated no later than the given time. */
    static synchronized void applyRemoveContinue(long movieId, long remoteUpdatedUpTo) {
        try {
            JSONObject old = readObject(KEY_PROGRESS);
            JSONObject kept = new JSONObject();
            Iterator<String> it = old.keys();
            while (it.hasNext()) {
                String k = it.next();
                JSONObject e = old.optJSONObject(k);
                if (e == null) continue;
                // Local entries newer than the cutoff survive, so progress saved after the remote
                // removal is kept. With cutoff 500, an entry updated at 480 is dropped and one at
                // 520 kept. Other movies' entries are untouched.
                if (e.optLong("movieId") == movieId
                        && e.optLong("updated") <= remoteUpdatedUpTo) continue;
                kept.put(k, e);
            }
            write(KEY_PROGRESS, kept.toString());
        } catch (Throwable t) {
            Log.w(TAG, "applyRemoveContinue failed", t);
        }
    }

    /** Wipe local library state (progress and watchlist). */
    static synchronized void clearLibrary() {
        // Cached media blobs under "media_" keys are left in place.
        write(KEY_PROGRESS, null);
        write(KEY_WATCHLIST, null);
        Log.i(TAG, "library cleared");
    }

    /** Watch-list movie ids from the local snapshot. */
    public static synchronized List<Long> getWatchListIds() {
        List<Long> out = new ArrayList<>();
        JSONArray arr = readArray(KEY_WATCHLIST);
        for (int i = 0; i < arr.length(); i++) {
            JSONObject e = arr.optJSONObject(i);
            if (e != null && e.optLong("id") > 0) out.add(e.optLong("id"));
        }
        return out;
    }

    public static boolean isInWatchList(long movieId) {
        // Parses the whole stored list on each call.
        return getWatchListIds().contains(movieId);
    }

    public static List<MovieResponse> getMyList(int page) {
        List<MovieResponse> out = new ArrayList<>();
        // Pages above 1 are empty. Page 1 or below returns the whole list in stored order.
        if (page > 1) return out; // local list is a single page
        for (Long id : getWatchListIds()) {
            try {
                // fetchIfMissing is true, so an uncached title is resolved through EvderenBridge
                // on the calling thread.
                MovieResponse m = movieFor(id, true);
                if (m != null) out.add(m); // skip ids without metadata
            } catch (Throwable t) {
                Log.w(TAG, "getMyList item " + id + " failed", t);
            }
        }
        return out;
    }

    // ---- watch progress -------------------------------------------------------------------

    /** Overload without duration; the duration is estimated from time and percent. */
    public static void saveProgress(long episodeId, long timeMs, int percent) {
        // Integer math: 30000 ms at 25% gives 120000 ms. A percent of zero or below stores
        // duration 0, which totalWatchTimeMs treats as unknown.
        long durationMs = percent > 0 ? (timeMs * 100L / percent) : 0L;
        saveProgress(episodeId, timeMs, percent, durationMs);
    }

    /**
     * Replaces any earlier entry for the episode with a new one stamped with the current wall
     * clock. PlaybackTracker.save calls this with the position capped at the duration and percent
     * = 100 * position / duration.
     */
    public static synchronized void saveProgress(long episodeId, long timeMs, int percent,
                                                 long durationMs) {
        if (episodeId <= 0 || timeMs < 0) return;
        // Episode ids pack title and episode number in base 10000: 1230005 gives movieId 123 and
        // episode 5. An id below 10000 gives movieId 0 and is rejected below.
        long movieId = episodeId / 10000L;
        int episodeNumber = (int) (episodeId % 10000L);
        if (movieId <= 0) return;
        if (timeMs < 1000L && percent <= 0) return; // not worth persisting / syncing

        JSONObject entry;
        try {
            JSONObject map = readObject(KEY_PROGRESS);
            entry = new JSONObject();
            entry.put("episodeId", episodeId);
            entry.put("movieId", movieId);
            entry.put("episode", episodeNumber);
            entry.put("time", timeMs);
            // Percent is clamped to 0..100 and duration to at least 0. The time is stored as
            // passed, even beyond the duration.
            entry.put("percent", Math.max(0, Math.min(100, percent)));
            entry.put("duration", Math.max(0L, durationMs));
            entry.put("updated", System.currentTimeMillis());
            map.put(String.valueOf(episodeId), entry);
            write(KEY_PROGRESS, map.toString());
            Log.i(TAG, "saved progress movie=" + movieId + " ep=" + episodeNumber
                    + " t=" + timeMs + " p=" + percent);
        } catch (Throwable t) {
            Log.w(TAG, "saveProgress failed", t);
            // When the local write did not happen, neither the cloud queue nor the metadata
            // warm-up runs.
            return;
        }
        CloudSync.queueProgress(entry);
        ensureMediaAsync(movieId); // metadata for the Continue Watching rows
    }

    /** Delete every progress entry of a movie. */
    public static synchronized void removeContinue(long movieId) {
        // Taken before the local delete and sent to CloudSync with the removal. Unlike
        // applyRemoveContinue, every entry of the movie goes, whatever its updated time.
        long ts = System.currentTimeMillis();
        try {
            JSONObject old = readObject(KEY_PROGRESS);
            JSONObject kept = new JSONObject();
            Iterator<String> it = old.keys();
            while (it.hasNext()) {
                String k = it.next();
                JSONObject e = old.optJSONObject(k);
                if (e != null && e.optLong("movieId") != movieId) kept.put(k, e);
            }
            write(KEY_PROGRESS, kept.toString());
        } catch (Throwable t) {
            Log.w(TAG, "removeContinue failed", t);
        }
        CloudSync.queueRemoveContinue(movieId, ts);
    }

    /**
     * A movieId of 0 or below selects every movie, as getContinueRows and totalWatchTimeMs use.
     * Order follows the key iteration of the parsed map.
     */
    private static synchronized List<JSONObject> entriesFor(long movieId) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject map = readObject(KEY_PROGRESS);
        Iterator<String> it = map.keys();
        while (it.hasNext()) {
            JSONObject e = map.optJSONObject(it.next());
            if (e == null) continue;
            if (movieId > 0 && e.optLong("movieId") != movieId) continue;
            out.add(e);
        }
        return out;
    }

    /**
     * The largest updated wins; on a tie the earlier entry in the list stays. An empty list
     * returns null, which callers avoid by checking for emptiness or grouping only non-empty
     * lists.
     */
    private static JSONObject latest(List<JSONObject> entries) {
        JSONObject best = null;
        for (JSONObject e : entries) {
            if (best == null || e.optLong("updated") > best.optLong("updated")) best = e;
        }
        return best;
    }

    /**
     * Episode-progress entries for a movie. Finished episodes (>= FINISHED_PERCENT)
     * report 100%; the most recent one keeps its resume time unless it is finished
     * and a next episode exists, in which case that next episode is added as a
     * fresh unwatched entry.
     */
    public static List<Object> buildEpisodeProgress(long movieId, List<EpisodeResponse> episodes) {
        List<Object> out = new ArrayList<>();
        try {
            List<JSONObject> entries = entriesFor(movieId);
            if (entries.isEmpty()) return out;
            JSONObject latest = latest(entries);
            // The next episode is offered only if its number appears in the supplied list, so a
            // null or partial list suppresses it.
            Map<Integer, Long> idByNumber = new HashMap<>();
            if (episodes != null) {
                for (EpisodeResponse ep : episodes) {
                    if (ep != null && ep.number != null && ep.id != null) idByNumber.put(ep.number, ep.id);
                }
            }
            long latestId = latest.optLong("episodeId");
            int latestNumber = latest.optInt("episode");
            int latestPercent = latest.optInt("percent");
            // E.g. the latest entry is episode 3 at 95% and the list has episode 4 with id 88,
            // giving nextId 88. At 60%, or without an episode 4, nextId stays null.
            Long nextId = (latestPercent >= FINISHED_PERCENT) ? idByNumber.get(latestNumber + 1) : null;
            for (JSONObject e : entries) {
                long eid = e.optLong("episodeId");
                boolean finished = e.optInt("percent") >= FINISHED_PERCENT;
                long t = 0L;
                // Only the latest entry keeps a resume time, and only when no next episode is
                // offered. It is at least 1, so a zero playhead still yields a nonzero time. Every
                // other entry gets 0.
                if (eid == latestId && nextId == null) t = Math.max(1L, e.optLong("time"));
                int pct = finished ? 100 : e.optInt("percent");
                out.add(new ContinueWatchResponse(eid, null, movieId, eid,
                        e.optInt("episode"), t, (float) pct, e.optLong("updated")));
            }
            if (nextId != null) {
                int nextNumber = latestNumber + 1;
                // Stamped one millisecond after the latest entry so ordering by update time puts
                // it first, with time 1 and percent 0.
                out.add(new ContinueWatchResponse(nextId, null, movieId, nextId, nextNumber,
                        1L, 0f, latest.optLong("updated") + 1));
            }
        } catch (Throwable t) {
            Log.w(TAG, "buildEpisodeProgress failed", t);
        }
        return out;
    }

    /** Continue Watching rows, one per movie, newest update first. */
    public static List<ContinueWatchRowResponse> getContinueRows() {
        List<ContinueWatchRowResponse> out = new ArrayList<>();
        try {
            // Group the snapshot by movie, one row each (latest entry), newest first.
            Map<Long, List<JSONObject>> byMovie = new HashMap<>();
            for (JSONObject e : entriesFor(0)) {
                long mid = e.optLong("movieId");
                List<JSONObject> list = byMovie.get(mid);
                if (list == null) {
                    list = new ArrayList<>();
                    byMovie.put(mid, list);
                }
                list.add(e);
            }
            List<JSONObject> latestPerMovie = new ArrayList<>();
            // Each list got its first entry when it was created, so latest never returns null
            // here.
            for (List<JSONObject> list : byMovie.values()) latestPerMovie.add(latest(list));
            Collections.sort(latestPerMovie, new Comparator<JSONObject>() {
                @Override public int compare(JSONObject a, JSONObject b) {
                    return Long.compare(b.optLong("updated"), a.optLong("updated"));
                }
            });
            for (JSONObject e : latestPerMovie) {
                if (out.size() >= MAX_CONTINUE) break;
                long movieId = e.optLong("movieId");
                // Resolve metadata (may fetch once and cache it).
                MovieResponse movie = movieFor(movieId, true);
                // Titles whose metadata cannot be resolved are left out entirely.
                if (movie == null) continue;
                long episodeId = e.optLong("episodeId");
                int episodeNumber = e.optInt("episode");
                long time = e.optLong("time");
                int percent = e.optInt("percent");
                // Finished episode with more to come -> the row points at the next episode.
                int totalEpisodes = movie.totalEpisodes != null ? movie.totalEpisodes.intValue() : 0;
                // Unlike buildEpisodeProgress, this relies on totalEpisodes and rebuilds the id
                // with the same packing. Movie 123, episode 5 at 92% with 10 episodes becomes
                // episode 6, id 1230006, time 0. With totalEpisodes unknown (0) or the last
                // episode finished, the row stays on the finished episode.
                if (percent >= FINISHED_PERCENT && totalEpisodes > episodeNumber) {
                    episodeNumber += 1;
                    episodeId = movieId * 10000L + episodeNumber;
                    time = 0;
                    percent = 0;
                }
                out.add(new ContinueWatchRowResponse(movieId, null, movieId, episodeId,
                        episodeNumber, time, (float) percent, e.optLong("updated"), movie));
            }
        } catch (Throwable t) {
            Log.w(TAG, "getContinueRows failed", t);
        }
        return out;
    }

    /**
     * Sum of watched time across every tracked entry. Entries flagged finished
     * (>= FINISHED_PERCENT) with a known duration credit at least their full duration;
     * entries without a duration (<= 0) count the playhead unchanged.
     */
    public static long totalWatchTimeMs() {
        long total = 0L;
        try {
            for (JSONObject e : entriesFor(0)) {
                // Negative stored times count as zero.
                long watched = Math.max(0L, e.optLong("time"));
                long duration = e.optLong("duration");
                if (e.optInt("percent") >= FINISHED_PERCENT && duration > 0) {
                    // E.g. time 50000 at 95% with duration 52000 credits 52000; the same time at
                    // 80% credits 50000.
                    watched = Math.max(watched, duration);
                }
                total += watched;
            }
        } catch (Throwable t) {
            Log.w(TAG, "totalWatchTimeMs failed", t);
        }
        return total;
    }

    /** Debug snapshot. */
    public static String dump() {
        // A HashSet holds the two parts, so their order in the output is not fixed.
        Set<String> parts = new HashSet<>();
        parts.add("watchlist=" + readArray(KEY_WATCHLIST));
        parts.add("progress=" + readObject(KEY_PROGRESS));
        return parts.toString();
    }
}
