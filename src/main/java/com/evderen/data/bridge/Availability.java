package com.evderen.data.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evderen.tv.server.AniListGate;
import com.evderen.tv.server.ReAnimeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Decides whether AniList titles are playable through ReAnimeProvider, caching the
 * results in memory and in SharedPreferences.
 */
public final class Availability {
    private static final String TAG = "Availability";
    private static final String PREFS = "evderen_availability";
    // Changing this value clears the persisted cache on the next init.
    private static final int RULES_VERSION = 3;
    private static final long TTL_YES = 24L * 60 * 60 * 1000;        // 24h available
    private static final long TTL_NO  =  1L * 60 * 60 * 1000;        // 1h unavailable (re-probe sooner)

    private static SharedPreferences prefs;
    // Memory cache is lost on process restart; the SharedPreferences copy survives.
    private static final ConcurrentHashMap<Integer, Boolean> mem =
            new ConcurrentHashMap<Integer, Boolean>();
    private static final ConcurrentHashMap<Integer, Long> memAt =
            new ConcurrentHashMap<Integer, Long>();
    private static final ConcurrentHashMap<Integer, Future<Boolean>> inFlight =
            new ConcurrentHashMap<Integer, Future<Boolean>>();
    // Up to 16 parallel probes, shared by all callers.
    private static final ExecutorService pool = Executors.newFixedThreadPool(16);

    private static volatile boolean probing = false;
    /** True once a filter call has had to probe titles that were not cached. */
    public static boolean isProbing() { return probing; }

    private Availability() {}

    public static void init(Context c) {
        if (prefs != null || c == null) return;
        // The application context is kept, so the stored prefs never hold a reference to the
        // caller's Activity. The first non-null context wins and later calls are no-ops.
        prefs = c.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int saved = prefs.getInt("__rules_version", 0);
        if (saved != RULES_VERSION) {
            // This wipes every cached title along with the old marker, so entries written under
            // other rules are never read.
            prefs.edit().clear().putInt("__rules_version", RULES_VERSION).apply();
        }
    }

    /** Cached result (memory then disk) honoring TTL, or null if unknown/stale. */
    public static Boolean cached(int id) {
        // Memory hits are checked against the same TTL as disk entries, using the time they were
        // written.
        Boolean m = mem.get(id);
        Long at = memAt.get(id);
        if (m != null && at != null && System.currentTimeMillis() - at <= (m ? TTL_YES : TTL_NO)) return m;
        if (prefs == null) return null;
        String v = prefs.getString(String.valueOf(id), null);
        if (v == null) return null;
        try {
            // The stored format is "1|<ms>" or "0|<ms>". Any value that fails to parse falls
            // through to the catch and counts as unknown.
            int sep = v.indexOf('|');
            boolean avail = v.startsWith("1");
            long ts = Long.parseLong(v.substring(sep + 1));
            long ttl = avail ? TTL_YES : TTL_NO;
            // For example, a "0|" entry written 90 minutes ago is older than TTL_NO (1h), so it
            // returns null and the title is probed again.
            if (System.currentTimeMillis() - ts > ttl) return null; // stale -> re-probe
            memAt.put(id, ts);
            mem.put(id, avail);
            return avail;
        } catch (Throwable t) {
            return null;
        }
    }

    public static void put(int id, boolean avail) {
        memAt.put(id, System.currentTimeMillis());
        mem.put(id, avail);
        if (prefs != null) {
            prefs.edit().putString(String.valueOf(id), (avail ? "1|" : "0|") + System.currentTimeMillis()).apply();
        }
    }

    private static Future<Boolean> submit(final JSONObject entry) {
        final int id = entry.optInt("id");
        // A finished future is not reused, so a completed probe never blocks a fresh one for the
        // same id.
        Future<Boolean> existing = inFlight.get(id);
        if (existing != null && !existing.isDone()) return existing;
        Future<Boolean> f = pool.submit(new Callable<Boolean>() {
            @Override public Boolean call() {
                try {
                    // Checked again inside the task because another probe may have stored the
                    // result while this one was queued.
                    Boolean c = cached(id);
                    if (c != null) return c;
                    JSONObject t = entry.optJSONObject("title");
                    String english = t != null ? t.optString("english", "") : "";
                    String romaji  = t != null ? t.optString("romaji", "") : "";
                    if ("null".equals(english)) english = "";
                    if ("null".equals(romaji)) romaji = "";
                    int seasonYear = entry.optInt("seasonYear", 0);
                    // Cold path: probe live, marked as background work for AniListGate.
                    AniListGate.setBackground(true);
                    Boolean avail;
                    try {
                        avail = ReAnimeProvider.probeAvailable(id, english, romaji, seasonYear);
                    } finally {
                        // This runs in a finally block so the flag is cleared even when the probe
                        // throws.
                        AniListGate.setBackground(false);
                    }
                    // Only cache definitive results; null is treated as unavailable for
                    // this call but not stored, so the title is probed again next time.
                    if (avail != null) put(id, avail);
                    return avail != null && avail;
                } finally {
                    // The task can finish before putIfAbsent below runs, which leaves a done
                    // future in the map; the isDone check above covers that case.
                    inFlight.remove(id);
                }
            }
        });
        // When two callers race, the future registered first is returned to both. The other task
        // still runs and may also write the cache.
        Future<Boolean> prev = inFlight.putIfAbsent(id, f);
        if (prev != null && prev.isDone() && inFlight.replace(id, prev, f)) prev = null;
        return prev != null ? prev : f;
    }

    /** True/false whether the title is ReAnime-playable. Probes (bounded wait) if
     *  not cached; a title we can't resolve in time is treated as unavailable. */
    public static boolean isAvailable(JSONObject entry, long timeoutMs) {
        if (entry == null) return false;
        Boolean c = cached(entry.optInt("id"));
        if (c != null) return c;
        try {
            // A timeout or failure counts as unavailable, but the probe keeps running and can
            // still cache its result.
            return submit(entry).get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Throwable t) {
            return false;
        }
    }

    /** Filter an entry list down to ReAnime-playable titles, preserving order.
     *  Fires all probes in parallel and waits at most timeoutMs overall; entries not
     *  resolved by then are treated as unavailable. limit>0 caps the result size —
     *  the scan stops as soon as that many available items are collected and any
     *  remaining probes keep running. */
    public static List<JSONObject> filter(List<JSONObject> entries, int limit, long timeoutMs) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        if (entries == null || entries.isEmpty()) return out;
        // Kick every probe up front so they resolve concurrently (bounded by pool size).
        Map<Integer, Future<Boolean>> futures = new HashMap<Integer, Future<Boolean>>();
        for (JSONObject e : entries) {
            if (e == null) continue;
            int id = e.optInt("id");
            if (cached(id) == null && !futures.containsKey(id)) futures.put(id, submit(e));
        }
        // Expose that real probing (not just cache hits) has been needed.
        if (!futures.isEmpty()) probing = true;
        // One shared deadline covers all waits. For example, with timeoutMs 3000, if the first get
        // takes 2500 ms, the next waits at most 500 ms.
        long deadline = System.currentTimeMillis() + timeoutMs;
        for (JSONObject e : entries) {
            if (e == null) continue;
            if (limit > 0 && out.size() >= limit) break; // got enough — leave pending probes running in the bg
            int id = e.optInt("id");
            // The cache is re-read because probes may have filled it since the first pass.
            Boolean avail = cached(id);
            if (avail == null) {
                // This is null when the id was cached during the first pass but has gone stale
                // since; the entry is then left out.
                Future<Boolean> f = futures.get(id);
                if (f != null) {
                    try {
                        // Once past the deadline, each wait is 1 ms, so only probes that have
                        // already finished still count.
                        long remaining = Math.max(1, deadline - System.currentTimeMillis());
                        avail = f.get(remaining, TimeUnit.MILLISECONDS);
                    } catch (Throwable t) {
                        avail = false;
                    }
                }
            }
            if (avail != null && avail) out.add(e);
        }
        return out;
    }

    /** Convert a JSONArray to a List<JSONObject>, skipping non-object items and preserving order. */
    public static List<JSONObject> toList(JSONArray arr) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        if (arr == null) return out;
        for (int i = 0; i < arr.length(); i++) {
            // optJSONObject returns null for non-object items, and those items are dropped.
            JSONObject o = arr.optJSONObject(i);
            if (o != null) out.add(o);
        }
        return out;
    }

    static void log(String msg) { Log.d(TAG, msg); }
}
