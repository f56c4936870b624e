/*
 * Stores the watchlist as one JSON string in its own app-private SharedPreferences file: a
 * Gson-serialized map from anime id, written as text, to the saved summary. Each public method
 * reloads the whole map. Add and remove change it and write it all back, under the class lock of
 * the static synchronized methods. The map is a LinkedHashMap, so getWatchlist returns anime in
 * the order they were first added.
 */
package com.evderen.tv.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.evderen.tv.data.model.AnimeSummary;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WatchlistManager {

    private static final String PREF_NAME = "evderen_watchlist_pref";
    private static final String KEY_WATCHLIST = "saved_watchlist";

    private static final Gson gson = new Gson();

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // Checks if a specific anime is in the local watchlist
    public static synchronized boolean isInWatchlist(Context context, int animeId) {
        // Ids of zero or below are reported absent without reading preferences.
        if (context == null || animeId <= 0) return false;
        Map<String, AnimeSummary> map = getMap(context);
        return map.containsKey(String.valueOf(animeId));
    }

    // Adds an anime to the local watchlist
    public static synchronized void addToWatchlist(Context context, AnimeSummary anime) {
        if (context == null || anime == null || anime.getId() <= 0) return;
        Map<String, AnimeSummary> map = getMap(context);
        // Adding an id already present replaces its summary but keeps its original position in the
        // order.
        map.put(String.valueOf(anime.getId()), anime);
        saveMap(context, map);
    }

    // Removes an anime from the local watchlist
    public static synchronized void removeFromWatchlist(Context context, int animeId) {
        if (context == null || animeId <= 0) return;
        Map<String, AnimeSummary> map = getMap(context);
        // Preferences are written only when the id was actually present.
        if (map.remove(String.valueOf(animeId)) != null) {
            saveMap(context, map);
        }
    }

    // Retrieves the list of all saved anime in the watchlist
    public static synchronized List<AnimeSummary> getWatchlist(Context context) {
        if (context == null) return new ArrayList<>();
        Map<String, AnimeSummary> map = getMap(context);
        return new ArrayList<>(map.values());
    }

    private static Map<String, AnimeSummary> getMap(Context context) {
        String json = getPrefs(context).getString(KEY_WATCHLIST, null);
        if (json == null || json.isEmpty()) {
            return new LinkedHashMap<>();
        }
        try {
            // The TypeToken carries the generic map type that erasure would otherwise lose, so
            // values decode as AnimeSummary.
            Type type = new TypeToken<LinkedHashMap<String, AnimeSummary>>() {}.getType();
            Map<String, AnimeSummary> map = gson.fromJson(json, type);
            return map != null ? map : new LinkedHashMap<>();
        } catch (Exception e) {
            return new LinkedHashMap<>();
        }
    }

    private static void saveMap(Context context, Map<String, AnimeSummary> map) {
        try {
            // If serialization throws, nothing is written and the previously stored watchlist
            // stays.
            String json = gson.toJson(map);
            getPrefs(context).edit().putString(KEY_WATCHLIST, json).apply();
        } catch (Exception e) {
            // Ignore exceptions
        }
    }
}
