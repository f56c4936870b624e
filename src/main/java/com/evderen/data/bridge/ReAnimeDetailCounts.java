/*
 * Shows subbed and dubbed episode counts on the two buttons of a detail screen, using counts
 * fetched from a remote catalogue. attach resets the button labels and stamps the sub button with
 * a binding token. deliver then asks load for a future and retries on the main thread while it
 * yields no counts. load shares one in-flight future per id, and startRequest races a scan of the
 * home data against a title search, so whichever first finds valid counts completes it. Results
 * are applied only while both views exist and the sub button still carries the same token.
 */
package com.evderen.data.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReAnimeDetailCounts {
    private static final String BASE = "https://reanime.to/api/v1/";
    /**
     * Four worker threads run every network call; the two lookups of one request each take one of
     * them.
     */
    private static final ExecutorService IO = Executors.newFixedThreadPool(4);
    /**
     * In-flight lookups keyed by id, so repeated attaches for the same title share one future
     * instead of issuing new requests.
     */
    private static final ConcurrentHashMap<Long, CompletableFuture<JSONObject>> requests = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Captures the digits after an optional lowercase prefix in a cover file name, so a name
     * beginning bx12345- yields 12345.
     */
    private static final Pattern COVER_ID = Pattern.compile(
            "^https://s[0-9]*\\.anilist\\.co/file/anilistcdn/media/anime/cover/"
                    + "(?:large|medium|small)/[a-z]*(\\d+)(?:[-.])"
    );

    public static void attach(View root, Object detail) {
        try {
            // Reads public fields by reflection; a missing field or wrong type throws and is
            // logged below rather than propagated.
            long id = detail.getClass().getField("id").getLong(detail);
            String animeName = (String) detail.getClass().getField("name").get(detail);
            Context context = root.getContext().getApplicationContext();
            TextView subbed = find(root, "buttonSub");
            TextView dubbed = find(root, "buttonDub");
            if (id <= 0 || subbed == null || dubbed == null) {
                return;
            }
            // The button's own view id serves as the tag key, which meets setTag's need for a
            // resource id.
            int tagKey = subbed.getId();
            Object currentTag = subbed.getTag(tagKey);
            // Skips work when these buttons already show, or are already loading, counts for this
            // same id.
            if (currentTag instanceof Binding && ((Binding) currentTag).id == id) {
                return;
            }
            String subTitle = label(context, "title_watch_subbed", "Watch Subbed");
            String dubTitle = label(context, "title_watch_dubbed", "Watch Dubbed");
            subbed.setText(subTitle);
            dubbed.setText(dubTitle);
            // A fresh token per attach; callbacks compare it by reference, so results from an
            // older attach are dropped once a newer one replaces the tag.
            Binding binding = new Binding(id);
            subbed.setTag(tagKey, binding);
            deliver(
                    context, id, animeName, new WeakReference<>(subbed),
                    new WeakReference<>(dubbed), tagKey, binding, subTitle,
                    dubTitle, 0
            );
        } catch (Exception exception) {
            Log.w("ReAnimeDetailCounts", "Could not attach detail counts", exception);
        }
    }

    /**
     * Runs first on the caller's thread, then from main-thread callbacks; attempt counts retries,
     * so at most three loads happen per binding.
     */
    private static void deliver(Context context, long id, String routeName,
                                WeakReference<TextView> subbedRef,
                                WeakReference<TextView> dubbedRef, int tagKey,
                                Binding binding, String subTitle, String dubTitle,
                                int attempt) {
        CompletableFuture<JSONObject> future = load(context, id, routeName);
        future.whenComplete((counts, error) -> MAIN.post(() -> {
            TextView subbed = subbedRef.get();
            TextView dubbed = dubbedRef.get();
            // Weak references let the views be collected; if either is gone or the tag now holds
            // another token, the result is stale and ignored.
            if (subbed == null || dubbed == null
                    || subbed.getTag(tagKey) != binding) {
                return;
            }
            if (counts != null) {
                // counts has already passed valid, so both numbers are zero or more.
                subbed.setText(subTitle + "  (" + counts.optInt("subbed") + ")");
                dubbed.setText(dubTitle + "  (" + counts.optInt("dubbed") + ")");
                return;
            }
            // A null result means both lookups failed or found nothing; attempts 0 and 1 schedule
            // another try 800 ms later, while attempt 2 leaves the plain labels.
            if (attempt < 2) {
                MAIN.postDelayed(() -> {
                    TextView currentSubbed = subbedRef.get();
                    // Checks again before retrying, so a detached or rebound view does not start
                    // new network work.
                    if (currentSubbed != null && currentSubbed.isAttachedToWindow()
                            && currentSubbed.getTag(tagKey) == binding) {
                        deliver(context, id, routeName, subbedRef, dubbedRef,
                                tagKey, binding, subTitle, dubTitle, attempt + 1);
                    }
                }, 800);
            }
        }));
    }

    private static CompletableFuture<JSONObject> load(
            Context context, long id, String routeName
    ) {
        // computeIfAbsent starts the lookup only for the first caller per id; later callers get
        // the same future.
        CompletableFuture<JSONObject> future = requests.computeIfAbsent(id,
                ignored -> startRequest(context, id, routeName));
        // Removes the entry once it is done, using the two-argument remove so a newer future for
        // the same id is not evicted; the next load then fetches fresh counts.
        future.whenComplete((counts, error) ->
                requests.remove(id, future));
        return future;
    }

    private static CompletableFuture<JSONObject> startRequest(
            Context context, long id, String routeName
    ) {
        CompletableFuture<JSONObject> future = new CompletableFuture<>();
        // Counts the two pending lookups; only the one finishing last completes with null, and
        // that has no effect if a lookup already completed the future with counts.
        AtomicInteger running = new AtomicInteger(2);
        IO.execute(() -> {
            try {
                JSONObject home = homeCounts(id);
                if (home != null) {
                    future.complete(home);
                }
            } catch (Exception exception) {
                Log.w("ReAnimeDetailCounts", "Live home lookup unavailable for " + id,
                        exception);
            } finally {
                if (running.decrementAndGet() == 0) {
                    future.complete(null);
                }
            }
        });
        IO.execute(() -> {
            try {
                // Skips the search when the home lookup has already won.
                if (!future.isDone()) {
                    JSONObject search = fetch(context, id, routeName, future);
                    if (search != null) {
                        future.complete(search);
                    }
                }
            } catch (Exception exception) {
                Log.w("ReAnimeDetailCounts", "Live search lookup unavailable for " + id,
                        exception);
            } finally {
                if (running.decrementAndGet() == 0) {
                    future.complete(null);
                }
            }
        });
        return future;
    }

    private static JSONObject homeCounts(long id) throws Exception {
        // The home data holds nodes whose data arrays are flat tables, in which some rows are
        // objects whose values are indexes of other rows in the same array.
        JSONObject payload = get("https://reanime.to/home/__data.json");
        JSONArray nodes = payload.optJSONArray("nodes");
        if (nodes == null) return null;
        for (int nodeIndex = 0; nodeIndex < nodes.length(); nodeIndex++) {
            JSONObject node = nodes.optJSONObject(nodeIndex);
            JSONArray table = node == null ? null : node.optJSONArray("data");
            if (table == null) continue;
            for (int row = 0; row < table.length(); row++) {
                // Schema rows hold indexes into the same flat data table.
                JSONObject schema = table.optJSONObject(row);
                if (schema == null || !schema.has("anilist_id")
                        || !schema.has("subbed") || !schema.has("dubbed")) {
                    continue;
                }
                int idIndex = schema.optInt("anilist_id", -1);
                int subbedIndex = schema.optInt("subbed", -1);
                int dubbedIndex = schema.optInt("dubbed", -1);
                // Example: a schema row {anilist_id:5, subbed:6, dubbed:7} matches when entry 5
                // equals id, and entries 6 and 7 give the counts; missing entries become -1 and
                // fail valid.
                if (idIndex < 0 || table.optLong(idIndex, -1) != id) continue;
                JSONObject counts = new JSONObject();
                counts.put("subbed", table.optInt(subbedIndex, -1));
                counts.put("dubbed", table.optInt(dubbedIndex, -1));
                if (valid(counts)) return counts;
            }
        }
        return null;
    }

    private static JSONObject fetch(Context context, long id, String routeName,
                                    CompletableFuture<JSONObject> future) throws Exception {
        // Candidate titles in insertion order without duplicates: the route name, then the romaji
        // and English titles of the media record, when present.
        Set<String> names = new LinkedHashSet<>();
        if (routeName != null && !routeName.trim().isEmpty()) names.add(routeName.trim());
        JSONObject media = EvderenBridge.getMediaJson(id, false);
        JSONObject title = media == null ? null : media.optJSONObject("title");
        if (title != null) {
            for (String key : new String[]{"romaji", "english"}) {
                String value = title.optString(key).trim();
                if (!value.isEmpty()) names.add(value);
            }
        }
        Set<String> probedSlugs = new LinkedHashSet<>();
        for (String name : names) {
            // Each search first checks whether the home lookup has already finished, so the search
            // stops early.
            if (future.isDone()) return null;
            String encoded = URLEncoder.encode(name, "UTF-8");
            JSONObject payload = get(BASE + "search?q=" + encoded + "&limit=50");
            JSONArray results = payload.optJSONArray("results");
            if (results == null) continue;
            for (int index = 0; index < results.length(); index++) {
                JSONObject item = results.optJSONObject(index);
                // First pass: a result whose id, stated or derived from its cover images, equals
                // the wanted id wins.
                if (item != null && cardId(item, names) == id && valid(item)) return item;
            }
            // Second pass: results with no stated id are ranked by title match, best first, and up
            // to six per name are confirmed by fetching their detail record.
            List<JSONObject> candidates = new ArrayList<>();
            for (int index = 0; index < results.length(); index++) {
                JSONObject item = results.optJSONObject(index);
                if (item != null && item.optLong("anilist_id") == 0) {
                    candidates.add(item);
                }
            }
            candidates.sort((left, right) -> Integer.compare(
                    matchScore(right, names), matchScore(left, names)
            ));
            int lookups = 0;
            for (JSONObject candidate : candidates) {
                if (future.isDone() || lookups >= 6) break;
                String slug = candidate.optString("anime_id");
                // probedSlugs spans all names, so a slug returned by several searches is fetched
                // once.
                if (slug.isEmpty() || !probedSlugs.add(slug)) continue;
                lookups++;
                try {
                    JSONObject detail = get(BASE + "anime/"
                            + URLEncoder.encode(slug, "UTF-8"));
                    if (detail.optLong("anilist_id") == id && valid(candidate)) {
                        // Returns the search card, whose counts were validated, rather than the
                        // detail record.
                        return candidate;
                    }
                } catch (Exception exception) {
                    Log.w("ReAnimeDetailCounts", "Identity lookup unavailable for " + slug,
                            exception);
                }
            }
        }
        return null;
    }

    /**
     * Returns a stated positive id, or else derives one from cover image names only when the title
     * matches a name exactly; returns 0 when undecided.
     */
    private static long cardId(JSONObject item, Set<String> names) {
        long exact = item.optLong("anilist_id");
        if (exact > 0) return exact;
        if (matchScore(item, names) != 2) return 0;
        JSONObject cover = item.optJSONObject("cover_image");
        if (cover == null) return 0;
        long found = 0;
        for (String key : new String[]{"extra_large", "large", "medium"}) {
            Matcher matcher = COVER_ID.matcher(cover.optString(key));
            if (!matcher.find()) continue;
            long candidate;
            try {
                candidate = Long.parseLong(matcher.group(1));
            } catch (NumberFormatException exception) {
                return 0;
            }
            // All cover sizes that match must agree; differing ids, or digits too large for a
            // long, give 0.
            if (found != 0 && found != candidate) return 0;
            found = candidate;
        }
        return found;
    }

    /**
     * Scores 2 for an exact normalized match on any title field, 1 when a title field contains a
     * name, and 0 otherwise; an exact match returns at once.
     */
    private static int matchScore(JSONObject item, Set<String> names) {
        JSONObject title = item.optJSONObject("title");
        if (title == null) return 0;
        int best = 0;
        for (String name : names) {
            String normalizedName = normalize(name);
            if (normalizedName.isEmpty()) continue;
            for (String key : new String[]{"romaji", "english", "native"}) {
                String candidate = normalize(title.optString(key));
                if (candidate.equals(normalizedName)) return 2;
                if (candidate.contains(normalizedName)) best = 1;
            }
        }
        return best;
    }

    private static String normalize(String value) {
        // Lowercases and strips everything but letters and digits, so Re:Zero and re zero both
        // become rezero.
        return value.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]", "");
    }

    private static boolean valid(JSONObject payload) {
        // optInt defaults to -1, so a missing or non-numeric count fails.
        return payload.has("subbed") && payload.has("dubbed")
                && payload.optInt("subbed", -1) >= 0
                && payload.optInt("dubbed", -1) >= 0;
    }

    private static JSONObject get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5_000);
        connection.setReadTimeout(5_000);
        // Local caching is disabled and the header also asks for fresh data, so a retry does not
        // reuse an earlier response.
        connection.setRequestProperty("User-Agent", "Mozilla/5.0");
        connection.setUseCaches(false);
        connection.setRequestProperty("Cache-Control", "no-cache, no-store");
        try {
            // Any status other than 200 becomes an IOException, which the calling lookup catches
            // and logs.
            if (connection.getResponseCode() != 200) {
                throw new IOException("Metadata HTTP " + connection.getResponseCode());
            }
            StringBuilder result = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), StandardCharsets.UTF_8))) {
                // Lines are joined without separators, which JSON parsing tolerates.
                String line;
                while ((line = reader.readLine()) != null) result.append(line);
            }
            return new JSONObject(result.toString());
        } catch (Throwable throwable) {
            // The connection is disconnected only when the status check, reading or parsing
            // throws.
            connection.disconnect();
            throw throwable;
        }
    }

    private static TextView find(View root, String name) {
        // Resolves the view id by resource name; returns null if the name is unknown, no such view
        // exists, or the view is not a TextView.
        int id = root.getResources()
                .getIdentifier(name, "id", root.getContext().getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        return view instanceof TextView ? (TextView) view : null;
    }

    /**
     * Falls back to the given text when the app defines no string resource with that name.
     */
    private static String label(Context context, String name, String fallback) {
        int id = context.getResources().getIdentifier(
                name, "string", context.getPackageName()
        );
        return id == 0 ? fallback : context.getString(id);
    }

    private static final class Binding {
        final long id;

        Binding(long id) {
            this.id = id;
        }
    }
}
