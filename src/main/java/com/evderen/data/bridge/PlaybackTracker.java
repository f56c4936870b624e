package com.evderen.data.bridge;

import android.util.Log;

import java.lang.reflect.Field;

/**
 * Tracks the playhead of the current episode and saves it to
 * {@link LocalStore}. The episode id (movieId * 10000 + episode number) is
 * read reflectively from the episode object's field "id" (resolved lazily,
 * cached per class).
 */
public final class PlaybackTracker {
    private static final String TAG = "EvderenPlayback";
    /**
     * The cached field is re-resolved whenever the episode's runtime class differs from its
     * declaring class.
     */
    private static volatile Field idField;

    private static long pendingEp;
    private static long pendingPos;
    private static long pendingDur;
    private static boolean hasPending;

    private PlaybackTracker() {}

    private static long episodeId(Object episode) {
        if (episode == null) return 0;
        try {
            Field f = idField;
            if (f == null || f.getDeclaringClass() != episode.getClass()) {
                f = episode.getClass().getDeclaredField("id");
                f.setAccessible(true);
                idField = f;
            }
            return f.getLong(episode);
        } catch (Throwable t) {
            // Any lookup or read failure gives 0, which callers treat as no episode.
            return 0;
        }
    }

    /** Record the latest playhead sample of the current episode; a pending sample of another episode is saved first. */
    public static void note(Object episode, long positionMs, long durationMs) {
        try {
            long id = episodeId(episode);
            if (id <= 0) return;
            synchronized (PlaybackTracker.class) {
                // Only the latest sample per episode is kept; a switch saves the previous
                // episode's last sample first.
                if (hasPending && pendingEp != id) commitPendingLocked();
                hasPending = true;
                pendingEp = id;
                pendingPos = positionMs;
                pendingDur = durationMs;
            }
        } catch (Throwable t) {
            Log.w(TAG, "note", t);
        }
    }

    /**
     * Commit a different previous episode if one was pending, clear the pending
     * sample, then save the given playhead directly to the store.
     */
    public static void persist(Object episode, long positionMs, long durationMs) {
        try {
            long id = episodeId(episode);
            synchronized (PlaybackTracker.class) {
                if (hasPending && pendingEp != id) commitPendingLocked();
                // The pending sample is cleared even for the same episode, since the direct save
                // below replaces it.
                hasPending = false;
            }
            if (id <= 0) return;
            save(id, positionMs, durationMs);
        } catch (Throwable t) {
            Log.w(TAG, "persist", t);
        }
    }

    /** Episode just set: first commit whatever was pending for a previous episode. */
    public static void onEpisodeSet(Object newEpisode) {
        try {
            long newId = episodeId(newEpisode);
            synchronized (PlaybackTracker.class) {
                // The pending sample stays if the new episode is the same one.
                if (hasPending && pendingEp != newId) commitPendingLocked();
            }
        } catch (Throwable t) {
            Log.w(TAG, "onEpisodeSet", t);
        }
    }

    /**
     * Callers hold the PlaybackTracker lock, and save then takes LocalStore's lock, so locks are
     * taken in that order.
     */
    private static void commitPendingLocked() {
        final long id = pendingEp;
        final long pos = pendingPos;
        final long dur = pendingDur;
        // Cleared before saving, so a throwing save is not retried on the next switch.
        hasPending = false;
        Log.i(TAG, "episode switch: saving the episode being left " + id);
        save(id, pos, dur);
    }

    private static void save(long episodeId, long positionMs, long durationMs) {
        // Without a positive duration no percent can be derived, so the sample is dropped.
        if (durationMs <= 0 || positionMs < 0) return;
        long p = positionMs;
        int percent;
        if (p >= durationMs) {
            p = durationMs;
            percent = 100;
        } else {
            // Example: 450000 of 1800000 ms gives 25; positions past the end store the duration
            // and 100.
            percent = (int) (100L * p / durationMs);
        }
        LocalStore.saveProgress(episodeId, p, percent, durationMs);
    }

}
