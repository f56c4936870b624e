package com.evderen.tv.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.evderen.tv.data.model.ContinueWatchingItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Saved playback progress, one ContinueWatchingItem per anime, kept like HistoryManager and
 * WatchlistManager: one JSON map keyed by the id string in shared preferences, every public
 * method synchronized on the class.
 */
public class ContinueWatchingManager {

    private static final String PREF_NAME = "evderen_continue_watching_pref";
    private static final String KEY_ITEMS = "saved_continue_watching";

    private static final Gson gson = new Gson();

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the item under its anime id, replacing the earlier progress of that anime. */
    public static synchronized void saveProgress(Context context, ContinueWatchingItem item) {
        if (context == null || item == null || item.getAnimeId() <= 0) return;
        Map<String, ContinueWatchingItem> map = getMap(context);
        map.put(String.valueOf(item.getAnimeId()), item);
        saveMap(context, map);
    }

    /** The saved progress of one anime, or null when there is none. */
    public static synchronized ContinueWatchingItem getProgressForAnime(Context context, int animeId) {
        if (context == null || animeId <= 0) return null;
        return getMap(context).get(String.valueOf(animeId));
    }

    public static synchronized void removeFromContinueWatching(Context context, int animeId) {
        if (context == null || animeId <= 0) return;
        Map<String, ContinueWatchingItem> map = getMap(context);
        if (map.remove(String.valueOf(animeId)) != null) saveMap(context, map);
    }

    private static Map<String, ContinueWatchingItem> getMap(Context context) {
        String json = getPrefs(context).getString(KEY_ITEMS, null);
        if (json == null || json.isEmpty()) return new LinkedHashMap<>();
        try {
            Type type = new TypeToken<LinkedHashMap<String, ContinueWatchingItem>>() {}.getType();
            Map<String, ContinueWatchingItem> map = gson.fromJson(json, type);
            return map != null ? map : new LinkedHashMap<>();
        } catch (Exception e) {
            return new LinkedHashMap<>();
        }
    }

    private static void saveMap(Context context, Map<String, ContinueWatchingItem> map) {
        getPrefs(context).edit().putString(KEY_ITEMS, gson.toJson(map)).apply();
    }
}
