/*
 * Remembers each title's audio choice (dub or sub) and subtitle choice in a private
 * SharedPreferences file, and replays them when playback starts as a "continue" from the detail
 * screen. onDetailClick and onDetailHistory arm a pending continue. initialDub consumes it and
 * fixes continueSession, which then steers effectiveDub, prepareSubtitles and isDefaultSub for
 * that playback. Real changes are written under audio_, subs_ and upd_ keys per id and passed to
 * CloudSync.queuePrefs, while exportAll, apply, updatedAt and clearAll let package code read and
 * write the same keys in bulk. All state is static and shared, and public entry points catch every
 * Throwable, so a failure leaves the player's own value in place.
 */
package com.evderen.data.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.evderen.android.tv.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class PlayerPrefs {
    private static final String TAG = "EvderenPlayerPrefs";
    private static final String PREFS = "evderen_player_prefs";
    /**
     * How long an arm from onDetailHistory stays usable by initialDub; the check is strict, so a
     * call 14 999 ms later continues and one 15 000 ms later does not.
     */
    private static final long CONTINUE_WINDOW_MS = 15000L;
    /**
     * Resolved on the first click; 0 means not yet resolved.
     */
    private static int idButtonPlayNow = 0;
    /**
     * Set by onDetailClick and reset to 0 by onDetailHistory, so one click can arm at most once.
     */
    private static volatile int lastClickId = 0;
    private static volatile boolean pendingContinue = false;
    private static volatile long pendingContinueAt = 0L;
    private static volatile long currentMovieId = 0L;
    private static volatile boolean continueSession = false;
    /**
     * True when dub was wanted but no dub videos were given; keeps the fallback to sub from being
     * saved as the user's choice.
     */
    private static volatile boolean dubMissing = false;
    /**
     * Set once the user picks a subtitle; later prepareSubtitles calls in the same playback then
     * restore that pick instead of recording the library default.
     */
    private static volatile boolean pickedThisSession = false;
    /**
     * With chosenSub null this means subtitles off, so isDefaultSub returns false for every track.
     */
    private static volatile boolean useChosenSub = false;
    private static volatile Object chosenSub = null;
    private static volatile SharedPreferences prefs = null;

    private PlayerPrefs() {
    }

    /**
     * Reaches the application Context through ActivityThread.currentApplication by reflection, so
     * static hooks work without a Context passed in; returns null if that fails.
     */
    private static Context appContext() {
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            Object app = at.getMethod("currentApplication").invoke(null);
            return app == null ? null : ((Context) app).getApplicationContext();
        } catch (Throwable t) {
            Log.e(TAG, "Cannot resolve application context", t);
            return null;
        }
    }

    /**
     * Double-checked lazy init; the volatile field makes the unlocked fast path safe. A null
     * result is not cached, so a later call tries again, and every caller must handle null.
     */
    private static SharedPreferences prefs() {
        SharedPreferences p = prefs;
        if (p != null) {
            return p;
        }
        synchronized (PlayerPrefs.class) {
            if (prefs == null) {
                Context ctx = appContext();
                if (ctx == null) {
                    return null;
                }
                prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            }
            return prefs;
        }
    }

    /**
     * Tries public fields, including inherited ones, first, then a field declared on the runtime
     * class itself made accessible; a private field declared in a superclass is not found, and any
     * failure gives null.
     */
    private static Object field(Object obj, String name) {
        if (obj == null) {
            return null;
        }
        try {
            return obj.getClass().getField(name).get(obj);
        } catch (Throwable ignored) {
        }
        try {
            Field f = obj.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(obj);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * A missing field and a null value both become "", so callers only test isEmpty.
     */
    private static String str(Object obj, String name) {
        Object v = field(obj, name);
        return v == null ? "" : v.toString();
    }

    public static void onDetailClick(int viewId) {
        try {
            // The id is looked up by name in the running package first, with the R constant used
            // only if that lookup gives 0.
            if (idButtonPlayNow == 0) {
                Context ctx = appContext();
                if (ctx != null) {
                    idButtonPlayNow = ctx.getResources()
                            .getIdentifier("buttonPlayNow", "id", ctx.getPackageName());
                }
                if (idButtonPlayNow == 0) {
                    idButtonPlayNow = R.id.buttonPlayNow;
                }
            }
            lastClickId = viewId;
            // A new click cancels any earlier arm.
            pendingContinue = false;
        } catch (Throwable t) {
            Log.w(TAG, "onDetailClick", t);
        }
    }

    public static void onDetailHistory(Object el) {
        try {
            // Arms only when the last recorded click was the play-now button and el has a non-null
            // field "d".
            boolean arm = lastClickId != 0 && lastClickId == idButtonPlayNow && el != null
                    && field(el, "d") != null;
            lastClickId = 0;
            pendingContinue = arm;
            // The timestamp is updated even when not armed; only its use with pendingContinue
            // matters.
            pendingContinueAt = System.currentTimeMillis();
            if (arm) {
                Log.i(TAG, "Continue launch armed");
            }
        } catch (Throwable t) {
            Log.w(TAG, "onDetailHistory", t);
            pendingContinue = false;
        }
    }

    public static boolean initialDub(Intent a, boolean cur) {
        try {
            long id = a == null ? 0L : a.getLongExtra("extra_id", 0L);
            currentMovieId = id;
            chosenSub = null;
            useChosenSub = false;
            pickedThisSession = false;
            dubMissing = false;
            // Consumes the arm: it is cleared even when it has expired, so a later player launch
            // cannot reuse it.
            boolean armed = pendingContinue
                    && (System.currentTimeMillis() - pendingContinueAt) < CONTINUE_WINDOW_MS;
            pendingContinue = false;
            // An id is required because every saved key is per id.
            continueSession = armed && id > 0L;
            if (!continueSession) {
                return cur;
            }
            SharedPreferences p = prefs();
            String audio = p == null ? null : p.getString("audio_" + id, null);
            Log.i(TAG, "Continue for " + id + ": saved audio=" + audio
                    + ", subs=" + (p == null ? null : p.getString("subs_" + id, null)));
            if (audio == null) {
                return cur;
            }
            // Any saved value other than "dub" means sub; for example, saved "sub" returns false
            // whatever cur is, and no saved value returns cur.
            return "dub".equals(audio);
        } catch (Throwable t) {
            Log.w(TAG, "initialDub", t);
            return cur;
        }
    }

    public static boolean effectiveDub(boolean wantDub, List<?> dubVideos) {
        try {
            // Example: wantDub true with an empty list in a continue session returns false;
            // outside a continue session true is returned unchanged, with dubMissing still
            // recorded.
            dubMissing = wantDub && (dubVideos == null || dubVideos.isEmpty());
            if (dubMissing && continueSession) {
                Log.i(TAG, "saved dub unavailable for this episode -> sub");
                return false;
            }
        } catch (Throwable t) {
            Log.w(TAG, "effectiveDub", t);
        }
        return wantDub;
    }

    public static void onAudioInEffect(boolean inEffect) {
        try {
            // When dub was missing and the player fell back to sub, this keeps the saved "dub"
            // from being overwritten with "sub".
            if (dubMissing && !inEffect) {
                return;
            }
            saveAudio(inEffect);
        } catch (Throwable t) {
            Log.w(TAG, "onAudioInEffect", t);
        }
    }

    public static void onAudioChanged(boolean dub) {
        try {
            // An explicit change by the user always counts as a real choice, so the missing-dub
            // guard is cleared.
            dubMissing = false;
            saveAudio(dub);
        } catch (Throwable t) {
            Log.w(TAG, "onAudioChanged", t);
        }
    }

    private static void saveAudio(boolean dub) {
        long id = currentMovieId;
        SharedPreferences p = prefs();
        if (id <= 0L || p == null) {
            return;
        }
        String val = dub ? "dub" : "sub";
        // Unchanged values return early, so upd_ and the cloud queue change only on a real change.
        if (val.equals(p.getString("audio_" + id, null))) {
            return;
        }
        long now = System.currentTimeMillis();
        p.edit()
         .putString("audio_" + id, val)
         .putLong("upd_" + id, now)
         .apply();
        Log.i(TAG, "audio " + val + " saved for " + id);
        // The current subtitle value is sent with the new audio, so the queued row is complete.
        CloudSync.queuePrefs(id, val, p.getString("subs_" + id, null), now);
    }

    public static void onSubtitlePicked(Object key) {
        try {
            long id = currentMovieId;
            SharedPreferences p = prefs();
            if (id <= 0L || p == null) {
                return;
            }
            saveSub(p, id, key);
            // Set only after saveSub succeeds; if it throws, the flag stays false.
            pickedThisSession = true;
        } catch (Throwable t) {
            Log.w(TAG, "onSubtitlePicked", t);
        }
    }

    /**
     * A null key or an empty "language" field is stored as {"off":true}. Equality is checked on the
     * serialized string.
     */
    private static void saveSub(SharedPreferences p, long id, Object key) throws Exception {
        String code = str(key, "language");
        String label = str(key, "label");
        JSONObject j = new JSONObject();
        if (key == null || code.isEmpty()) {
            j.put("off", true);
        } else {
            j.put("off", false);
            j.put("code", code);
            j.put("label", label);
        }
        String val = j.toString();
        if (val.equals(p.getString("subs_" + id, null))) {
            return;
        }
        long now = System.currentTimeMillis();
        p.edit()
         .putString("subs_" + id, val)
         .putLong("upd_" + id, now)
         .apply();
        Log.i(TAG, "subtitle " + val + " saved for " + id);
        // The queued row pairs the new subtitle value with the current audio value.
        CloudSync.queuePrefs(id, p.getString("audio_" + id, null), val, now);
    }

    /**
     * Groups audio_ and subs_ keys by id into rows with "updated" taken from upd_ (0 if absent).
     * For example, audio_42="dub" and upd_42=1000 give 42 → {"updated":1000,"audio":"dub"}. upd_
     * keys match neither prefix, and ids that do not parse are skipped.
     */
    static Map<Long, JSONObject> exportAll() {
        Map<Long, JSONObject> out = new HashMap<>();
        SharedPreferences p = prefs();
        if (p == null) {
            return out;
        }
        for (Map.Entry<String, ?> e : p.getAll().entrySet()) {
            String k = e.getKey();
            boolean isAudio = k.startsWith("audio_");
            if (!isAudio && !k.startsWith("subs_")) {
                continue;
            }
            // Prefix lengths: "audio_" is 6 characters, "subs_" is 5.
            int plen = isAudio ? 6 : 5;
            try {
                long mid = Long.parseLong(k.substring(plen));
                JSONObject row = out.get(mid);
                if (row == null) {
                    row = new JSONObject();
                    row.put("updated", p.getLong("upd_" + mid, 0L));
                    out.put(mid, row);
                }
                row.put(isAudio ? "audio" : "subs", String.valueOf(e.getValue()));
            } catch (Throwable ignored) {
            }
        }
        return out;
    }

    /**
     * Writes incoming values without queueing them to CloudSync. Null, empty or the literal "null"
     * leave that key as it is, but upd_ is always overwritten with updated.
     */
    static void apply(long mid, String audio, String subs, long updated) {
        SharedPreferences p = prefs();
        if (p == null || mid <= 0L) {
            return;
        }
        SharedPreferences.Editor ed = p.edit();
        if (audio != null && !audio.isEmpty() && !"null".equals(audio)) {
            ed.putString("audio_" + mid, audio);
        }
        if (subs != null && !subs.isEmpty() && !"null".equals(subs)) {
            ed.putString("subs_" + mid, subs);
        }
        ed.putLong("upd_" + mid, updated);
        ed.apply();
    }

    /**
     * 0 both when no timestamp exists and when prefs are unavailable.
     */
    static long updatedAt(long mid) {
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("upd_" + mid, 0L);
    }

    static void clearAll() {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().clear().apply();
        }
    }

    public static void prepareSubtitles(String libTrack, List<?> subtitles) {
        try {
            // Reset first, so a choice from the previous episode never carries over.
            chosenSub = null;
            useChosenSub = false;
            long id = currentMovieId;
            SharedPreferences p = prefs();
            if (id <= 0L || p == null || subtitles == null || subtitles.isEmpty()) {
                return;
            }
            // Restore mode: applies the saved choice to this track list instead of recording the
            // library default.
            if (continueSession || pickedThisSession) {
                String raw = p.getString("subs_" + id, null);
                if (raw == null) {
                    return;
                }
                JSONObject j = new JSONObject(raw);
                if (j.optBoolean("off", false)) {
                    useChosenSub = true;
                    return;
                }
                String code = j.optString("code", "");
                String label = j.optString("label", "");
                Object match = null;
                Object byCode = null;
                Object byLabel = null;
                Iterator<?> it = subtitles.iterator();
                while (it.hasNext()) {
                    Object s = it.next();
                    String c = str(s, "language");
                    String l = str(s, "label");
                    // Matching is case-insensitive, and an empty saved code or label matches
                    // nothing.
                    boolean mc = !code.isEmpty() && code.equalsIgnoreCase(c);
                    boolean ml = !label.isEmpty() && label.equalsIgnoreCase(l);
                    if (mc && ml && match == null) {
                        match = s;
                    }
                    if (mc && byCode == null) {
                        byCode = s;
                    }
                    if (ml && byLabel == null) {
                        byLabel = s;
                    }
                }
                // Priority is code and label, then code, then label, each taking the first in list
                // order. With saved "en"/"English SDH" and tracks en/"English" and en/"English
                // SDH", the second track wins.
                Object hit = match != null ? match : (byCode != null ? byCode : byLabel);
                if (hit != null) {
                    chosenSub = hit;
                    useChosenSub = true;
                }
                // With no hit useChosenSub stays false, so isDefaultSub falls back to libTrack.
                return;
            }
            // A blank libTrack, or one matching no track's "language", is saved as off.
            if (libTrack == null || libTrack.trim().isEmpty()) {
                saveSub(p, id, null);
                return;
            }
            for (Object s : subtitles) {
                // This comparison is exact and case-sensitive, unlike the restore path.
                if (libTrack.equals(str(s, "language"))) {
                    saveSub(p, id, s);
                    return;
                }
            }
            saveSub(p, id, null);
        } catch (Throwable t) {
            Log.w(TAG, "prepareSubtitles", t);
            chosenSub = null;
            useChosenSub = false;
        }
    }

    public static boolean isDefaultSub(Object obj, String libTrack) {
        try {
            if (useChosenSub) {
                // Compared by identity, so only the same object given to prepareSubtitles counts.
                return obj != null && obj == chosenSub;
            }
            String code = str(obj, "language");
            return libTrack != null && !libTrack.trim().isEmpty() && libTrack.equals(code);
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * The player's start: takes the title whose saved audio and subtitle choices apply from the
     * launching intent ("extra_id") and opens the preference file before the first episode needs it.
     */
    public static void loadFromIntent(android.app.Activity activity) {
        try {
            Intent intent = activity.getIntent();
            currentMovieId = intent == null ? 0L : intent.getLongExtra("extra_id", 0L);
            prefs();
        } catch (Throwable t) {
            Log.w(TAG, "loadFromIntent", t);
        }
    }
}
