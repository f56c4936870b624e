/*
 * Keeps a per-user outbox of pending cloud writes in shared preferences, pushes it to PostgREST
 * tables, and merges cloud state back into the local stores. The producer methods change the
 * outbox blob through enqueue, under OUTBOX_LOCK, and then ask for a flush on the single worker
 * thread. flushNow sends each section in a fixed order and acks only the versions it sent, and
 * scheduleRetry backs off after a failure. onSignedIn does a full pull and merge, onAppStart
 * flushes and then runs an incremental pull driven by a stored cursor, and onSignedOut drops the
 * user's outbox and cursor. flushNow, the onSignedIn merge and pullIncremental all hold SYNC_LOCK,
 * so their network work never interleaves.
 */
package com.evderen.data.bridge;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Merge-based cloud sync. Every Supabase call runs as the signed-in user over
 * PostgREST, authorized by its access token.
 *
 * Why merge instead of overwrite:
 *   - Progress is per-EPISODE and last-write-wins by updated.
 *   - Removals leave TOMBSTONES in removed_continue; otherwise a removed
 *     entry would come straight back from another copy.
 *   - Player prefs carry an updated stamp for the same reason.
 *
 * Outbox (per user, in AuthBridge.store()): one key holding
 *   { "p": {<episodeId>: row}, "wa": {<movieId>: added}, "wd": {<movieId>: removedAt},
 *     "pp": {<movieId>: row},  "rc": {<movieId>: removed} }
 * Every local edit updates the blob atomically and schedules a flush. A flush
 * upserts/deletes exactly the versions it sent, then removes them from the
 * queue IF unchanged in the meantime - so a concurrent edit is never lost,
 * and a failed flush leaves the changes for the next attempt.
 *
 * Without a signed-in user nothing is queued or pushed.
 */
public final class CloudSync {

    /**
     * Every member is static, so the private constructor only stops instances from being created.
     */
    private CloudSync() {}

    private static final String TAG = "EvderenCloud";
    /**
     * Rows asked for per request. fetchAll stops paging as soon as a page comes back shorter than
     * this.
     */
    private static final int PAGE = 1000;
    /** Overlap subtracted from the incremental pull cursor. */
    private static final long CURSOR_WINDOW_MS = 10 * 60 * 1000L;

    /**
     * Guards each read-modify-write of the stored outbox blob (enqueue, ack) and the snapshot
     * reads in flushNow and pullIncremental. This keeps a producer's edit and a flush's ack from
     * overwriting each other.
     */
    private static final Object OUTBOX_LOCK = new Object();
    /**
     * Held for a whole flush or pull, so cloud rows are never merged into the local stores while a
     * push for the same outbox is half done.
     */
    private static final Object SYNC_LOCK = new Object();

    /**
     * One thread, so queued flushes and the startup job run one at a time in the order they were
     * submitted. Daemon threads do not keep the process alive.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "evderen-cloud");
        t.setDaemon(true);
        return t;
    });
    /**
     * Used only to wait out the backoff delay before handing a new flush back to WORKER.
     */
    private static final ScheduledExecutorService RETRY = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "evderen-cloud-retry");
        t.setDaemon(true);
        return t;
    });
    /**
     * True from the moment a flush task is submitted until it starts running, so a burst of
     * enqueue calls collapses into a single task.
     */
    private static final AtomicBoolean flushQueued = new AtomicBoolean(false);
    /**
     * Delay for the next retry. It starts at 30 s and doubles each time a retry is scheduled,
     * capped at 10 min: 30, 60, 120, 240, 480, 600, 600 seconds. A successful flush from
     * scheduleFlush resets it to 30 s.
     */
    private static volatile long retryDelayMs = 30_000L;
    /**
     * Allows at most one pending retry, however many flushes fail in the meantime.
     */
    private static volatile boolean retryScheduled = false;
    /**
     * Makes onAppStart act once per process.
     */
    private static volatile boolean startDone = false;

    // ------------------------------------------------------------------
    // Outbox persistence
    // ------------------------------------------------------------------

    private static String outboxKey(String uid) { return "outbox_" + uid; }

    /**
     * Preference key for the highest server stamp seen by a pull. pullIncremental starts from this
     * value, less the window.
     */
    private static String cursorKey(String uid) { return "cursor_" + uid; }

    /**
     * Section names inside the blob. Each section is keyed by a decimal id, so a later edit for
     * the same id replaces the pending value instead of adding a second one.
     */
    private static final String S_PROGRESS = "p", S_WATCH_ADD = "wa", S_WATCH_DEL = "wd",
            S_PREFS = "pp", S_REMOVED = "rc";

    /** Load (or create) the outbox blob for the user. */
    private static JSONObject readOutbox(String uid) {
        // With no store, or with stored text that does not parse, the method falls through to a
        // fresh empty outbox.
        SharedPreferences s = AuthBridge.store();
        JSONObject o = null;
        try {
            String raw = s == null ? null : s.getString(outboxKey(uid), null);
            if (raw != null && !raw.isEmpty()) o = new JSONObject(raw);
        } catch (Throwable ignored) {}
        if (o == null) o = new JSONObject();
        try {
            // Makes sure all five sections exist, so callers can use getJSONObject on any of them
            // without a null check.
            for (String sec : new String[]{S_PROGRESS, S_WATCH_ADD, S_WATCH_DEL, S_PREFS, S_REMOVED}) {
                if (o.optJSONObject(sec) == null) o.put(sec, new JSONObject());
            }
        } catch (Throwable ignored) {}
        return o;
    }

    private static void writeOutbox(String uid, JSONObject o) {
        SharedPreferences s = AuthBridge.store();
        // commit() writes synchronously, so the blob is persisted before the caller releases
        // OUTBOX_LOCK. With no store the change is not persisted.
        if (s != null) s.edit().putString(outboxKey(uid), o.toString()).commit();
    }

    /**
     * True only when every section is missing or has no keys.
     */
    private static boolean isEmpty(JSONObject o) {
        for (String sec : new String[]{S_PROGRESS, S_WATCH_ADD, S_WATCH_DEL, S_PREFS, S_REMOVED}) {
            JSONObject s = o.optJSONObject(sec);
            if (s != null && s.length() > 0) return false;
        }
        return true;
    }

    /** Mutate the pending versions atomically and schedule a flush. No user =
     *  no-op. */
    private static void enqueue(Edit edit) {
        try {
            // Without a signed-in user the edit is never applied, so nothing is queued.
            String uid = AuthBridge.userId();
            if (uid == null) return;
            // Read, edit and write happen under one lock, so two producers racing on the same blob
            // keep both of their changes.
            synchronized (OUTBOX_LOCK) {
                JSONObject o = readOutbox(uid);
                // If the edit throws, writeOutbox is skipped and the stored blob stays as it was.
                edit.apply(o);
                writeOutbox(uid, o);
            }
            // Runs outside the lock. A flush is requested only after the write has succeeded.
            scheduleFlush();
        } catch (Throwable t) {
            Log.w(TAG, "enqueue", t);
        }
    }

    // ------------------------------------------------------------------
    // Producers
    // ------------------------------------------------------------------

    private static JSONObject progressRow(JSONObject e) throws Exception {
        // Maps the local camelCase progress shape onto the cloud column names, for example time
        // becomes time_ms and duration becomes duration_ms. A missing field becomes 0 through
        // optLong or optInt.
        return new JSONObject()
                .put("episode_id", e.optLong("episodeId"))
                .put("movie_id", e.optLong("movieId"))
                .put("episode", e.optInt("episode"))
                .put("time_ms", e.optLong("time"))
                .put("percent", e.optInt("percent"))
                .put("duration_ms", e.optLong("duration"))
                .put("updated", e.optLong("updated"));
    }

    /** Convert a cloud progress row back to the local progress shape. */
    private static JSONObject localProgress(JSONObject row) throws Exception {
        // Exact inverse of progressRow, so a pulled row can be fed straight into the local
        // progress APIs.
        return new JSONObject()
                .put("episodeId", row.optLong("episode_id"))
                .put("movieId", row.optLong("movie_id"))
                .put("episode", row.optInt("episode"))
                .put("time", row.optLong("time_ms"))
                .put("percent", row.optInt("percent"))
                .put("duration", row.optLong("duration_ms"))
                .put("updated", row.optLong("updated"));
    }

    /**
     * Builds one player_prefs row. The user_id column is added later by flushNow.
     */
    private static JSONObject prefsRow(long movieId, String audio, String subs, long updated) throws Exception {
        JSONObject r = new JSONObject()
                .put("movie_id", movieId)
                .put("updated", updated);
        // NULL vs absent matters for the DB upsert: an explicit JSON null
        // clears the column.
        r.put("audio", audio == null ? JSONObject.NULL : audio);
        r.put("subs", subs == null ? JSONObject.NULL : subs);
        return r;
   }

    /** Per-episode continue-watching row changed. */
    static void queueProgress(JSONObject e) {
        // Keyed by episodeId, so repeated saves for one episode keep only the newest row until the
        // next flush.
        enqueue(o -> o.getJSONObject(S_PROGRESS)
                .put(String.valueOf(e.optLong("episodeId")), progressRow(e)));
    }

    /** Watchlist add - drops a pending delete so the last action wins. */
    static void queueWatchAdd(long movieId, long added) {
        enqueue(o -> {
            // Example: a remove and then an add of movie 42 before a flush leaves only wa["42"],
            // so the cloud sees just the add.
            o.getJSONObject(S_WATCH_DEL).remove(String.valueOf(movieId));
            o.getJSONObject(S_WATCH_ADD).put(String.valueOf(movieId), added);
        });
    }

    /** Watchlist remove - drops a pending add and records the delete stamp. */
    static void queueWatchRemove(long movieId) {
        enqueue(o -> {
            o.getJSONObject(S_WATCH_ADD).remove(String.valueOf(movieId));
            // Only the key is used later: flushNow deletes by id and pullIncremental drops the id
            // locally. The timestamp value is only held in the outbox.
            o.getJSONObject(S_WATCH_DEL).put(String.valueOf(movieId), System.currentTimeMillis());
        });
    }

    /** "Remove from continue watching": drop the movie's episodes from the
     *  cloud and leave a tombstone. Pending progress entries for the movie are
     *  evicted ONLY when they predate the removal stamp - something queued
     *  after the tap must survive. */
    static void queueRemoveContinue(long movieId, long removed) {
        // Runs as a single edit, so the eviction and the new tombstone land in the blob together.
        enqueue(o -> {
            JSONObject p = o.getJSONObject(S_PROGRESS);
            List<String> drop = new ArrayList<>();
            for (java.util.Iterator<String> it = p.keys(); it.hasNext(); ) {
                String k = it.next();
                JSONObject row = p.optJSONObject(k);
                // Example: with removed = 1000, a pending row for the movie stamped 900 is dropped
                // and one stamped 1100 stays queued.
                if (row != null && row.optLong("movie_id") == movieId
                        && row.optLong("updated") <= removed) {
                    drop.add(k);
                }
            }
            for (String k : drop) p.remove(k);
            // A second removal of the same movie replaces the earlier stamp.
            o.getJSONObject(S_REMOVED).put(String.valueOf(movieId), removed);
        });
    }

    /** Per-movie player prefs change. */
    static void queuePrefs(long movieId, String audio, String subs, long updated) {
        // Ids of zero or below are ignored and never reach the outbox.
        if (movieId <= 0) return;
        enqueue(o -> o.getJSONObject(S_PREFS)
                .put(String.valueOf(movieId), prefsRow(movieId, audio, subs, updated)));
    }

    // ------------------------------------------------------------------
    // Flush - push the outbox
    // ------------------------------------------------------------------

    private static void scheduleFlush() {
        // Only the caller that flips the flag from false to true submits a task. Every other
        // caller relies on that task.
        if (!flushQueued.compareAndSet(false, true)) return;
        WORKER.execute(() -> {
            // Cleared before the flush runs, so an edit that arrives during the flush schedules
            // one more task instead of being left behind.
            flushQueued.set(false);
            // A failed flush hands off to the backoff path, and a full success resets the delay.
            if (!flushNow()) scheduleRetry();
            else retryDelayMs = 30_000L;
        });
    }

    private static void scheduleRetry() {
        // No retry is scheduled while one is pending or when nobody is signed in.
        if (retryScheduled || AuthBridge.userId() == null) return;
        retryScheduled = true;
        // The current delay is used now, and the doubled value is stored for the next failure.
        long delay = retryDelayMs;
        retryDelayMs = Math.min(retryDelayMs * 2, 10 * 60_000L);
        Log.i(TAG, "flush failed, retrying in " + (delay / 1000) + "s");
        RETRY.schedule(() -> {
            // Cleared before re-flushing, so a failure of that flush can schedule the next, longer
            // retry.
            retryScheduled = false;
            scheduleFlush();
        }, delay, TimeUnit.MILLISECONDS);
    }

    private static Map<String, String> upsertHeaders() {
        Map<String, String> h = new HashMap<>();
        // In PostgREST, resolution=merge-duplicates with on_conflict makes the POST an upsert, and
        // return=minimal asks for no response body.
        h.put("Prefer", "resolution=merge-duplicates,return=minimal");
        return h;
    }

    private static Map<String, String> minimal() {
        Map<String, String> h = new HashMap<>();
        h.put("Prefer", "return=minimal");
        return h;
    }

    /** Build a PostgREST `in.(a,b,c)` filter (ids validated as longs). */
    private static String inList(Set<String> ids) {
        // Example: ids {3, 7} give "in.(3,7)", in HashSet order. A non-numeric key makes
        // Long.parseLong throw, and flushNow treats that as a failed flush.
        StringBuilder sb = new StringBuilder("in.(");
        boolean first = true;
        for (String k : ids) {
            if (!first) sb.append(',');
            sb.append(Long.parseLong(k));
            first = false;
        }
        return sb.append(')').toString();
    }

    /** After a successful flush: remove whatever is STILL the exact version we
     *  sent from the outbox (entries edited mid-flush keep their new state). */
    private static void ack(String uid, String section, JSONObject sent) {
        // Reads the current stored blob, not the snapshot, so edits made while the request was in
        // flight are taken into account.
        synchronized (OUTBOX_LOCK) {
            JSONObject o = readOutbox(uid);
            JSONObject cur = o.optJSONObject(section);
            // JSONObject.keys() is a live view - mutating it throws
            // ConcurrentModificationException - so collect first, remove after.
            java.util.Iterator<String> it = sent.keys();
            List<String> drop = new ArrayList<>();
            while (it.hasNext()) {
                String k = it.next();
                Object a = cur.opt(k);
                Object b = sent.opt(k);
                // Compares string forms. Example: a progress row sent with time_ms 5000 and
                // re-queued with 6000 mid-flush does not match, so it stays for the next flush.
                if (a != null && b != null && a.toString().equals(b.toString())) drop.add(k);
            }
            for (String k : drop) cur.remove(k);
            writeOutbox(uid, o);
        }
    }

    /** Push the outbox - true when everything is flushed. Ordered: removals
     *  (tombstones) first, then watchlist deletes, watchlist adds, progress
     *  and prefs. */
    static boolean flushNow() {
        String uid = AuthBridge.userId();
        // With no user there is nothing to push, and true stops any retry.
        if (uid == null) return true;
        synchronized (SYNC_LOCK) {
            JSONObject box;
            // Works on a snapshot. Edits made after this go to the stored blob and are picked up
            // by a later flush.
            synchronized (OUTBOX_LOCK) { box = readOutbox(uid); }
            if (isEmpty(box)) return true;
            String token = AuthBridge.accessToken();
            // Returning false keeps the queue as it is and triggers a retry.
            if (token == null) return false; // keep the queue
            try {
                // 1. Removals first: write the removed_continue tombstone, then
                //    delete exactly the queued episodes through
                //    .lte(updated, removed). Progress saved AFTER the removal
                //    stamp survives the DELETE.
                JSONObject rcBox = box.getJSONObject(S_REMOVED);
                if (rcBox.length() > 0) {
                    JSONArray tombs = new JSONArray();
                    // Builds a PostgREST or-filter. Example: movie 5 removed at 1000 and movie 9
                    // at 2000 give
                    // "(and(movie_id.eq.5,updated.lte.1000),and(movie_id.eq.9,updated.lte.2000))",
                    // which is then URL-encoded.
                    StringBuilder wanted = new StringBuilder("(");
                    boolean first = true;
                    for (java.util.Iterator<String> it = rcBox.keys(); it.hasNext(); ) {
                        String key = it.next();
                        long movieId = Long.parseLong(key);
                        long removed = rcBox.getLong(key);
                        tombs.put(new JSONObject()
                                .put("user_id", uid)
                                .put("movie_id", movieId)
                                .put("removed", removed));
                        if (!first) wanted.append(',');
                        wanted.append("and(movie_id.eq.").append(movieId)
                                .append(",updated.lte.").append(removed).append(')');
                        first = false;
                    }
                    wanted.append(')');
                    // The tombstones are upserted before the DELETE. If the DELETE then fails, the
                    // section is not acked and the whole step is re-sent; the upsert is keyed on
                    // user_id and movie_id, so sending it again is harmless.
                    Supa.Resp r = Supa.request("POST",
                            "/rest/v1/removed_continue?on_conflict=user_id,movie_id",
                            tombs.toString(), token, upsertHeaders());
                    // Each step returns at its first failure. Sections acked earlier stay acked,
                    // and this one and all later ones remain queued.
                    if (!r.ok()) return false;
                    Supa.Resp d = Supa.request("DELETE",
                            "/rest/v1/progress?or=" + URLEncoder.encode(wanted.toString(), "UTF-8"),
                            null, token, minimal());
                    if (!d.ok()) return false;
                    ack(uid, S_REMOVED, rcBox);
                }
                // 2. Watchlist deletes
                JSONObject wdBox = box.getJSONObject(S_WATCH_DEL);
                if (wdBox.length() > 0) {
                    Set<String> ids = new HashSet<>();
                    for (java.util.Iterator<String> it = wdBox.keys(); it.hasNext(); ) ids.add(it.next());
                    // Deletes every queued movie id in one request.
                    Supa.Resp r = Supa.request("DELETE",
                            "/rest/v1/watchlist?movie_id=" + inList(ids), null, token, minimal());
                    if (!r.ok()) return false;
                    ack(uid, S_WATCH_DEL, wdBox);
                }
                // 3. Watchlist adds
                JSONObject waBox = box.getJSONObject(S_WATCH_ADD);
                if (waBox.length() > 0) {
                    JSONArray rows = new JSONArray();
                    for (java.util.Iterator<String> it = waBox.keys(); it.hasNext(); ) {
                        String k = it.next();
                        // Each queued add becomes a row carrying its original added stamp.
                        rows.put(new JSONObject()
                                .put("user_id", uid)
                                .put("movie_id", Long.parseLong(k))
                                .put("added", waBox.getLong(k)));
                    }
                    // The upsert is keyed on user_id and movie_id, so re-adding a movie that is
                    // already there updates its added stamp instead of failing.
                    Supa.Resp r = Supa.request("POST",
                            "/rest/v1/watchlist?on_conflict=user_id,movie_id", rows.toString(), token, upsertHeaders());
                    if (!r.ok()) return false;
                    ack(uid, S_WATCH_ADD, waBox);
                }
                // 4. Progress upserts
                JSONObject pBox = box.getJSONObject(S_PROGRESS);
                if (pBox.length() > 0) {
                    JSONArray rows = new JSONArray();
                    for (java.util.Iterator<String> it = pBox.keys(); it.hasNext(); ) {
                        // Works on a copy made by a string round-trip, so adding user_id does not
                        // change pBox. ack compares pBox's string forms with the stored entries,
                        // and a changed pBox would never match.
                        JSONObject row = new JSONObject(pBox.getJSONObject(it.next()).toString());
                        row.put("user_id", uid);
                        rows.put(row);
                    }
                    Supa.Resp r = Supa.request("POST",
                            "/rest/v1/progress?on_conflict=user_id,episode_id", rows.toString(), token, upsertHeaders());
                    if (!r.ok()) return false;
                    // Progress is acked only after the watchlist steps above have succeeded in
                    // this same flush.
                    ack(uid, S_PROGRESS, pBox);
                }
                // 5. Player prefs upserts
                JSONObject ppBox = box.getJSONObject(S_PREFS);
                if (ppBox.length() > 0) {
                    JSONArray rows = new JSONArray();
                    for (java.util.Iterator<String> it = ppBox.keys(); it.hasNext(); ) {
                        // Copied for the same reason as the progress rows, so ack can still match
                        // what was sent.
                        JSONObject row = new JSONObject(ppBox.getJSONObject(it.next()).toString());
                        row.put("user_id", uid);
                        rows.put(row);
                    }
                    Supa.Resp r = Supa.request("POST",
                            "/rest/v1/player_prefs?on_conflict=user_id,movie_id", rows.toString(), token, upsertHeaders());
                    if (!r.ok()) return false;
                    ack(uid, S_PREFS, ppBox);
                }
                // The counts come from the snapshot, so they show what this flush sent.
                Log.i(TAG, "outbox flushed (rc=" + rcBox.length() + " wd=" + wdBox.length() + " wa=" + waBox.length()
                        + " p=" + pBox.length() + " pp=" + ppBox.length() + ")");
                // Checks the stored blob again. Entries queued during the flush make this false,
                // and the caller then schedules a retry.
                synchronized (OUTBOX_LOCK) {
                    return isEmpty(readOutbox(uid));
                }
            } catch (IOException e) {
                // Covers network failures from the requests and encoding errors from URLEncoder.
                // The queue stays as it is.
                Log.w(TAG, "flush: offline? " + e);
                return false;
            } catch (Throwable t) {
                // Any other failure, such as a malformed section or id, also leaves the queue
                // untouched.
                Log.w(TAG, "flush failed", t);
                return false;
            }
        }
    }

    // ------------------------------------------------------------------
    // Pull - merge the full cloud state (sign-in)
    // ------------------------------------------------------------------

    /** Page through a table over PostgREST with limit/offset. `filter` is
     *  already encoded-safe ("key=op.value"). Returns null on any failed
     *  page - the caller treats the whole pull as failed. */
    private static List<JSONObject> fetchAll(String token, String table, String select,
                                             String filter, String order) throws IOException {
        // Example: 2350 rows take offsets 0, 1000 and 2000, and the third page of 350 ends the
        // loop. Exactly 1000 rows costs one more request that returns an empty page.
        List<JSONObject> out = new ArrayList<>();
        int offset = 0;
        while (true) {
            Supa.Resp r = Supa.request("GET",
                    "/rest/v1/" + table + "?select=" + select
                            + (filter == null ? "" : "&" + filter)
                            + "&order=" + order + "&limit=" + PAGE + "&offset=" + offset,
                    null, token, null);
            // A single bad page throws away everything collected so far.
            if (!r.ok()) return null;
            JSONArray page;
            try { page = new JSONArray(r.body); } catch (Throwable t) { return null; }
            for (int i = 0; i < page.length(); i++) {
                JSONObject row = page.optJSONObject(i);
                if (row != null) out.add(row);
            }
            if (page.length() < PAGE) return out;
            offset += PAGE;
        }
    }

    /**
     * Returns null for a null object, a missing key, a JSON null, or the literal string "null".
     * Otherwise it returns the value as a string.
     */
    private static String nz(JSONObject o, String key) {
        if (o == null || o.isNull(key)) return null;
        String v = o.optString(key, null);
        return (v == null || "null".equals(v)) ? null : v;
    }

    /**
     * Each select list holds exactly the columns the merge code reads back.
     */
    private static final String SEL_PROGRESS = "episode_id,movie_id,episode,time_ms,percent,duration_ms,updated";
    private static final String SEL_WATCH = "movie_id,added";
    private static final String SEL_PREFS = "movie_id,audio,subs,updated";
    private static final String SEL_REMOVED = "movie_id,removed";

    private static void saveCursor(String uid, long ms) {
        SharedPreferences s = AuthBridge.store();
        // A stamp of zero or below never overwrites the cursor. apply() persists asynchronously.
        if (s != null && ms > 0) s.edit().putLong(cursorKey(uid), ms).apply();
    }

    /** Sign-in flow: full merge - pull the cloud state, apply locally,
     *  then queue the local-only state back up. */
    static void onSignedIn() {
        String uid = AuthBridge.userId();
        if (uid == null) return;
        synchronized (SYNC_LOCK) {
            try {
                String token = AuthBridge.accessToken();
                // Without a token, sign-in ends here with nothing pulled or queued.
                if (token == null) return;

                // All four tables are fetched in full. A failure of any one of them switches to
                // the fallback below.
                List<JSONObject> progress = fetchAll(token, "progress", SEL_PROGRESS, null, "episode_id");
                List<JSONObject> watch = fetchAll(token, "watchlist", SEL_WATCH, null, "movie_id");
                List<JSONObject> prefs = fetchAll(token, "player_prefs", SEL_PREFS, null, "movie_id");
                List<JSONObject> removed = fetchAll(token, "removed_continue", SEL_REMOVED, null, "movie_id");
                if (progress == null || watch == null || prefs == null || removed == null) {
                    // Partial pull: queue the whole local state for upload.
                    Log.w(TAG, "sign-in pull failed; local data will be pushed when the cloud is reachable");
                    // Without a complete cloud view the merge cannot be decided, so all local
                    // progress, prefs and watchlist items are queued.
                    queueAllLocal(null, null);
                    return;
                }

                // ---- tombstones: a removal at or after the cloud progress
                //      row's stamp hides that episode
                Map<Long, Long> tomb = new HashMap<>();
                // Tracks the newest stamp seen across tombstones, progress and prefs. It becomes
                // the cursor for later incremental pulls.
                long maxSeen = 0;
                for (JSONObject row : removed) {
                    tomb.put(row.optLong("movie_id"), row.optLong("removed"));
                    maxSeen = Math.max(maxSeen, row.optLong("removed"));
                }

                // ---- continue watching: cloud episode rows survive unless a
                //      LOCAL episode row is newer
                JSONObject merged = new JSONObject();
                Map<String, Long> mergedUpdated = new HashMap<>();
                for (JSONObject row : progress) {
                    maxSeen = Math.max(maxSeen, row.optLong("updated"));
                    Long t = tomb.get(row.optLong("movie_id"));
                    // Example: with a tombstone for movie 7 at 5000, a cloud row stamped 4000 is
                    // hidden and one stamped 6000 is kept.
                    if (t != null && row.optLong("updated") <= t) continue;
                    String k = String.valueOf(row.optLong("episode_id"));
                    // Stored in the local shape, keyed by the decimal episode_id. Local entries
                    // are looked up by their export key.
                    merged.put(k, localProgress(row));
                    mergedUpdated.put(k, row.optLong("updated"));
                }
                // Episodes newer LOCALLY than the cloud row override the
                // cloud - and must be uploaded too.
                List<JSONObject> pushProgress = new ArrayList<>();
                JSONObject localProg = LocalStore.exportProgress();
                for (java.util.Iterator<String> it = localProg.keys(); it.hasNext(); ) {
                    String k = it.next();
                    JSONObject le = localProg.optJSONObject(k);
                    if (le == null) continue;
                    Long t = tomb.get(le.optLong("movieId"));
                    // Local entries older than or equal to the movie's tombstone are left out of
                    // the merge as well.
                    if (t != null && le.optLong("updated") <= t) continue;
                    JSONObject existing = merged.optJSONObject(k);
                    // The local entry wins only when strictly newer, so a tie keeps the cloud
                    // copy. Example: cloud 100 and local 100 keep the cloud row, while local 101
                    // replaces it and is queued for upload.
                    if (existing == null || le.optLong("updated") > existing.optLong("updated")) {
                        merged.put(k, le);
                        pushProgress.add(le);
                    }
                }

                // ---- watchlist: union; local-only items get pushed up
                Map<Long, Long> wl = new HashMap<>();
                // Cloud rows come first, so for a movie in both sets the cloud added stamp is
                // kept.
                for (JSONObject row : watch) wl.put(row.optLong("movie_id"), row.optLong("added"));
                Map<Long, Long> pushWatch = new HashMap<>();
                JSONArray localWl = LocalStore.exportWatchList();
                for (int i = 0; i < localWl.length(); i++) {
                    JSONObject e = localWl.optJSONObject(i);
                    // Entries without a positive id are skipped.
                    if (e == null || e.optLong("id") <= 0) continue;
                    // Only local-only movies are added and queued, which gives the union of the
                    // two lists.
                    if (!wl.containsKey(e.optLong("id"))) {
                        wl.put(e.optLong("id"), e.optLong("added"));
                        pushWatch.put(e.optLong("id"), e.optLong("added"));
                    }
                }
                JSONArray mergedWl = new JSONArray();
                for (Map.Entry<Long, Long> en : wl.entrySet())
                    mergedWl.put(new JSONObject().put("id", en.getKey()).put("added", en.getValue()));

                // ---- player prefs: newer-by-updated wins; cloud entries
                //      not older than the local store apply, local-newer
                //      entries queue up
                Map<Long, JSONObject> localPrefs = PlayerPrefs.exportAll();
                // Records every movie that has a cloud prefs row, so local-only entries can be
                // found in the next loop.
                Set<Long> prefsSeen = new HashSet<>();
                List<Object[]> prefsApply = new ArrayList<>(); // [movie, audio, subs, updated]
                for (JSONObject row : prefs) {
                    long movie = row.optLong("movie_id");
                    long updated = row.optLong("updated");
                    maxSeen = Math.max(maxSeen, updated);
                    prefsSeen.add(movie);
                    JSONObject localEntry = localPrefs.get(movie);
                    // Cloud older than local queues the local entry. Equal or newer cloud stamps
                    // are applied locally. Example: cloud 100 and local 200 queue the local entry,
                    // while cloud 200 and local 200 apply the cloud one.
                    if (localEntry != null && updated < localEntry.optLong("updated")) {
                        queuePrefsFor(movie, localEntry);
                    } else {
                        prefsApply.add(new Object[]{movie, nz(row, "audio"), nz(row, "subs"), updated});
                    }
                }
                // Local prefs with no cloud row at all are queued for upload.
                for (Map.Entry<Long, JSONObject> en : localPrefs.entrySet()) {
                    if (!prefsSeen.contains(en.getKey())) queuePrefsFor(en.getKey(), en.getValue());
                }

                // ---- apply ---
                LocalStore.importProgress(merged);
                LocalStore.importWatchList(mergedWl);
                for (Object[] a : prefsApply) {
                    PlayerPrefs.apply((Long) a[0], (String) a[1], (String) a[2], (Long) a[3]);
                }
                // The cursor is saved only once the merged state has been applied.
                saveCursor(uid, maxSeen);
                // Both arguments are non-null here, so only the entries that won locally are
                // queued. Prefs were already queued inside the loops.
                queueAllLocal(pushProgress, pushWatch);
                Log.i(TAG, "sign-in merge: cloud p=" + progress.size() + " w=" + watch.size()
                        + " pp=" + prefs.size() + " rc=" + removed.size()
                        + "; pushing p=" + pushProgress.size() + " w=" + pushWatch.size());
            } catch (IOException e) {
                Log.w(TAG, "sign-in sync offline: " + e);
                // Offline during the merge, everything local is queued. Any other failure below
                // queues nothing.
                queueAllLocal(null, null);
                return;
            } catch (Throwable t) {
                Log.w(TAG, "sign-in sync failed", t);
                return;
            }
        }
        // Reached only when the merge block finishes without returning. It pushes what was just
        // queued and backs off if that fails.
        if (!flushNow()) scheduleRetry();
    }

    private static void queuePrefsFor(long movie, JSONObject localEntry) {
        // A local entry without a stamp is treated as NOW, so it wins over
        // the cloud copy.
        long updated = localEntry.optLong("updated");
        // Example: a stamp of 0 becomes the current time, so the local choice beats any cloud row
        // stamped earlier.
        if (updated <= 0) updated = System.currentTimeMillis();
        queuePrefs(movie, nz(localEntry, "audio"), nz(localEntry, "subs"), updated);
    }

    /** Queue local state for upload. A null progressEntries means the whole
     *  local progress (and all local player prefs); a null watchAdds means
     *  the whole local watchlist. */
    private static void queueAllLocal(List<JSONObject> progressEntries, Map<Long, Long> watchAdds) {
        try {
            // The null case is the fallback when a pull could not finish, so it gathers all local
            // progress.
            if (progressEntries == null) {
                progressEntries = new ArrayList<>();
                JSONObject local = LocalStore.exportProgress();
                for (java.util.Iterator<String> it = local.keys(); it.hasNext(); ) {
                    JSONObject e = local.optJSONObject(it.next());
                    if (e != null) progressEntries.add(e);
                }
                // Each prefs entry goes through its own enqueue call, separate from the batch
                // below.
                for (Map.Entry<Long, JSONObject> en : PlayerPrefs.exportAll().entrySet()) {
                    queuePrefsFor(en.getKey(), en.getValue());
                }
            }
            if (watchAdds == null) {
                watchAdds = new HashMap<>();
                JSONArray localWl = LocalStore.exportWatchList();
                for (int i = 0; i < localWl.length(); i++) {
                    JSONObject e = localWl.optJSONObject(i);
                    if (e != null && e.optLong("id") > 0) {
                        watchAdds.put(e.optLong("id"), e.optLong("added"));
                    }
                }
            }
            final List<JSONObject> fProgress = progressEntries;
            final Map<Long, Long> fWatch = watchAdds;
            // One enqueue covers all progress and watch adds. Ids already pending are overwritten
            // with these values.
            enqueue(o -> {
                JSONObject p = o.getJSONObject(S_PROGRESS);
                for (JSONObject e : fProgress) {
                    p.put(String.valueOf(e.optLong("episodeId")), progressRow(e));
                }
                JSONObject wa = o.getJSONObject(S_WATCH_ADD);
                for (Map.Entry<Long, Long> en : fWatch.entrySet()) {
                    wa.put(String.valueOf(en.getKey()), en.getValue());
                }
            });
        } catch (Throwable t) {
            Log.w(TAG, "queueAllLocal", t);
        }
    }

    // ------------------------------------------------------------------
    // Entry points
    // ------------------------------------------------------------------

    /** Startup, once per process: when signed in, flush the outbox and pull
     *  the changes since the stored cursor. */
    public static void onAppStart() {
        if (startDone) return;
        // Set before the sign-in check, so a later call in the same process does nothing even if
        // the user signs in afterwards.
        startDone = true;
        if (!AuthBridge.isLoggedIn()) return;
        WORKER.execute(() -> {
            try {
                if (AuthBridge.accessToken() != null) {
                    // Pending local edits are pushed before pulling. The pull still runs if the
                    // push fails, because its watchlist step overlays the outbox anyway.
                    if (!flushNow()) scheduleRetry();
                    pullIncremental();
                }
            } catch (Throwable t) {
                Log.w(TAG, "app start sync failed", t);
            }
        });
    }

    /** Incremental pull since the stored cursor (with a safety window).
     *  Progress/prefs apply strictly-newer only; tombstones hide episodes
     *  <= the removal stamp; watchlist = fetched set + local outbox (pending
     *  adds survive, remote deletions take effect). */
    private static void pullIncremental() {
        String uid = AuthBridge.userId();
        if (uid == null) return;
        synchronized (SYNC_LOCK) {
            try {
                String token = AuthBridge.accessToken();
                if (token == null) return;
                SharedPreferences s = AuthBridge.store();
                long cursor = s == null ? 0 : s.getLong(cursorKey(uid), 0);
                // Example: cursor 1,000,000,000 gives q = 999,400,000, so rows stamped within the
                // last 10 minutes before the cursor are fetched again. With no cursor, q = 0 and
                // every row stamped above 0 is fetched.
                long q = Math.max(0, cursor - CURSOR_WINDOW_MS);

                List<JSONObject> removed = fetchAll(token, "removed_continue", SEL_REMOVED,
                        "removed=gt." + q, "movie_id");
                List<JSONObject> progress = fetchAll(token, "progress", SEL_PROGRESS,
                        "updated=gt." + q, "episode_id");
                List<JSONObject> prefs = fetchAll(token, "player_prefs", SEL_PREFS,
                        "updated=gt." + q, "movie_id");
                // The watchlist is fetched in full every time, because its deletions leave no
                // stamped row to filter on.
                List<JSONObject> watch = fetchAll(token, "watchlist", SEL_WATCH, null, "movie_id");
                if (removed == null || progress == null || prefs == null || watch == null) {
                    Log.w(TAG, "incremental pull failed");
                    return;
                }

                Map<Long, Long> tomb = new HashMap<>();
                for (JSONObject row : removed) {
                    tomb.put(row.optLong("movie_id"), row.optLong("removed"));
                    // The cursor moves up to the newest stamp seen in tombstones, progress and
                    // prefs.
                    cursor = Math.max(cursor, row.optLong("removed"));
                }
                List<JSONObject> progressApply = new ArrayList<>();
                for (JSONObject row : progress) {
                    cursor = Math.max(cursor, row.optLong("updated"));
                    Long t = tomb.get(row.optLong("movie_id"));
                    // A progress row at or before its movie's tombstone is skipped, matching the
                    // sign-in rule.
                    if (t != null && row.optLong("updated") <= t) continue;
                    progressApply.add(localProgress(row));
                }
                LocalStore.applyProgress(progressApply);
                // Each tombstone is passed on with its stamp once the fetched progress rows have
                // been applied.
                for (Map.Entry<Long, Long> en : tomb.entrySet()) {
                    LocalStore.applyRemoveContinue(en.getKey(), en.getValue());
                }
                for (JSONObject row : prefs) {
                    long movie = row.optLong("movie_id");
                    long updated = row.optLong("updated");
                    cursor = Math.max(cursor, updated);
                    // Applied only when strictly newer, so a row seen again because of the window
                    // leaves an equal local stamp untouched.
                    if (updated > PlayerPrefs.updatedAt(movie)) {
                        PlayerPrefs.apply(movie, nz(row, "audio"), nz(row, "subs"), updated);
                    }
                }

                // Watchlist: fetched set + local outbox overlay
                JSONObject box;
                synchronized (OUTBOX_LOCK) { box = readOutbox(uid); }
                JSONObject wAdds = box.getJSONObject(S_WATCH_ADD);
                JSONObject wDels = box.getJSONObject(S_WATCH_DEL);
                Map<Long, Long> wl = new HashMap<>();
                for (JSONObject row : watch) wl.put(row.optLong("movie_id"), row.optLong("added"));
                for (java.util.Iterator<String> it = wAdds.keys(); it.hasNext(); ) {
                    String k = it.next();
                    // Pending adds overwrite the fetched added stamps and pending deletes remove
                    // their ids. A movie in neither the fetched set nor the outbox adds disappears
                    // locally.
                    wl.put(Long.parseLong(k), wAdds.getLong(k));
                }
                for (java.util.Iterator<String> it = wDels.keys(); it.hasNext(); ) {
                    wl.remove(Long.parseLong(it.next()));
                }
                JSONArray mergedWl = new JSONArray();
                for (Map.Entry<Long, Long> en : wl.entrySet())
                    mergedWl.put(new JSONObject().put("id", en.getKey()).put("added", en.getValue()));
                LocalStore.importWatchList(mergedWl);

                // Saved only after every apply above has succeeded. A failure returns earlier, and
                // the next pull repeats the same range.
                saveCursor(uid, cursor);
                Log.i(TAG, "incremental pull since " + q + ": p=" + progress.size()
                        + " pp=" + prefs.size() + " rc=" + removed.size() + " w=" + watch.size());
            } catch (Throwable t) {
                Log.w(TAG, "incremental pull failed", t);
            }
        }
    }

    /** Signed out: clear this user's outbox + cursor (anyone else's outbox is
     *  untouched), then wipe the local library and player prefs. */
    static void onSignedOut() {
        // The user id is read first. If it is already null, the outbox and cursor stay stored, but
        // the local library and prefs are still cleared.
        String uid = AuthBridge.userId();
        SharedPreferences s = AuthBridge.store();
        if (uid != null && s != null) {
            // commit() makes the removal synchronous before the local data is wiped.
            s.edit().remove(outboxKey(uid)).remove(cursorKey(uid)).commit();
        }
        LocalStore.clearLibrary();
        PlayerPrefs.clearAll();
    }

    /**
     * Lets producer lambdas throw checked JSON exceptions. enqueue catches them and then skips the
     * write.
     */
    private interface Edit {
        void apply(JSONObject outbox) throws Exception;
    }
}
