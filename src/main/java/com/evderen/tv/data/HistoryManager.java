/*
 * Keeps one watch-history entry per anime in app-private SharedPreferences, stored as a single
 * Gson JSON string of a map keyed by the anime id written as text. Every public method reloads
 * that whole map from preferences. recordWatch then replaces the anime's entry and writes the
 * whole map back, so the stored string is the only shared state. The methods are static
 * synchronized, so these read-modify-write cycles do not interleave within one process. Readers
 * get entries newest first.
 */
package com.evderen.tv.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.evderen.tv.data.model.AnimeSummary;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HistoryManager {

    private static final String PREF_NAME = "evderen_watch_history_pref";
    /**
     * The only preferences key in use; it holds the whole serialized map, and clearHistory deletes
     * it.
     */
    private static final String KEY_ITEMS = "saved_history";

    private static final Gson gson = new Gson();

    // History entry wrapper
    public static class HistoryEntry {
        /**
         * Gson reads and writes these fields by reflection, so their names are the JSON keys of
         * saved history; a renamed field loads as 0 or null from older data.
         */
        private final int animeId;
        private final AnimeSummary anime;
        private final int episodeNumber;
        /**
         * Milliseconds since the epoch at the moment recordWatch ran; readers sort on it.
         */
        private final long watchedTimestamp;

        public HistoryEntry(int animeId, AnimeSummary anime, int episodeNumber, long watchedTimestamp) {
            this.animeId = animeId;
            this.anime = anime;
            this.episodeNumber = episodeNumber;
            this.watchedTimestamp = watchedTimestamp;
        }

        public int getAnimeId() { return animeId; }
        public AnimeSummary getAnime() { return anime; }
        public int getEpisodeNumber() { return episodeNumber; }
        public long getWatchedTimestamp() { return watchedTimestamp; }
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // Records an episode watch event in history for this anime
    public static synchronized void recordWatch(Context context, AnimeSummary anime, int episodeNumber) {
        if (context == null || anime == null || anime.getId() <= 0) return;
        
        Map<String, HistoryEntry> map = getMap(context);
        HistoryEntry existing = map.get(String.valueOf(anime.getId()));
        
        // Retain posters if current anime object lacks them
        AnimeSummary entryAnime = anime;
        // Example: the stored entry has poster "p" and a null banner, and the new object has an
        // empty poster, so the entry gets a summary built from the new id and display title with
        // poster "p" and banner "". If the old poster is empty too, the new object is stored as
        // is.
        if ((anime.getPosterUrl() == null || anime.getPosterUrl().isEmpty()) && 
            existing != null && existing.getAnime() != null) {
            String prevPoster = existing.getAnime().getPosterUrl();
            String prevBanner = existing.getAnime().getBannerUrl();
            if (prevPoster != null && !prevPoster.isEmpty()) {
                entryAnime = AnimeSummary.createSimple(
                        anime.getId(),
                        anime.getDisplayTitle(),
                        prevPoster,
                        prevBanner != null ? prevBanner : ""
                );
            }
        }

        // A fresh timestamp on every call moves a rewatched anime to the front, even when the
        // episode number is unchanged.
        HistoryEntry entry = new HistoryEntry(
                anime.getId(),
                entryAnime,
                episodeNumber,
                System.currentTimeMillis()
        );
        
        // Save with string key
        map.put(String.valueOf(anime.getId()), entry);
        saveMap(context, map);
    }

    // Retrieves all history entries sorted by most recent first
    public static synchronized List<HistoryEntry> getHistoryList(Context context) {
        if (context == null) return new ArrayList<>();
        Map<String, HistoryEntry> map = getMap(context);
        // The sort below compares h2 before h1, which orders newest first; the sort is stable, so
        // equal timestamps keep the map's order.
        List<HistoryEntry> list = new ArrayList<>(map.values());
        
        // Sort descending by watchedTimestamp
        Collections.sort(list, (h1, h2) -> Long.compare(h2.getWatchedTimestamp(), h1.getWatchedTimestamp()));
        return list;
    }

    // Retrieves just the list of AnimeSummary items for grid rendering
    public static synchronized List<AnimeSummary> getHistoryAnimeList(Context context) {
        List<HistoryEntry> entries = getHistoryList(context);
        List<AnimeSummary> list = new ArrayList<>();
        for (HistoryEntry entry : entries) {
            // Entries whose stored summary is null are skipped, so this list can be shorter than
            // the history.
            if (entry.getAnime() != null) {
                list.add(entry.getAnime());
            }
        }
        return list;
    }

    public static synchronized void clearHistory(Context context) {
        if (context == null) return;
        getPrefs(context).edit().remove(KEY_ITEMS).apply();
    }

    private static Map<String, HistoryEntry> getMap(Context context) {
        String json = getPrefs(context).getString(KEY_ITEMS, null);
        if (json == null || json.isEmpty()) {
            return new LinkedHashMap<>();
        }
        try {
            Type type = new TypeToken<LinkedHashMap<String, HistoryEntry>>() {}.getType();
            // Gson returns null for a stored JSON null; that and any parse failure give an empty
            // map, which the next recordWatch then saves over the unreadable value.
            Map<String, HistoryEntry> map = gson.fromJson(json, type);
            return map != null ? map : new LinkedHashMap<>();
        } catch (Exception e) {
            return new LinkedHashMap<>();
        }
    }

    private static void saveMap(Context context, Map<String, HistoryEntry> map) {
        String json = gson.toJson(map);
        getPrefs(context).edit().putString(KEY_ITEMS, json).apply();
    }
}
