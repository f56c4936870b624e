package com.evderen.data.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Looks up age ratings for AniList media through Kitsu mappings. Results are cached in memory and
 * in SharedPreferences, and all state is static and shared across callers.
 */
public final class AgeRatings {

    private static final String TAG = "AgeRatings";

    // Cache persistente: una entrada por id AniList con su rating derivado ("" = sin rating).
    private static final String PREFS = "evderen_age_ratings_kitsu";

    // Kitsu: mapeo id externo -> entrada de anime, con attrs ageRating/ageRatingGuide.
    private static final String BASE = "https://kitsu.app/api/edge/mappings";

    private static final int CHUNK = 20; // ids por consulta (y límite de página)

    // Presupuesto para bloquear el render esperando el rating.
    private static final long LIST_WAIT_MS = 2500;

    private static final String NONE = ""; // sentinel: consultado, sin rating (no reintentar)

    /**
     * Memory copy of prefs; pool workers write it concurrently.
     */
    private static final ConcurrentHashMap<Long, String> mem = new ConcurrentHashMap<>();
    /**
     * Ids with a request pending. An id joins in start() and leaves once stored or on failure, so
     * overlapping calls never query the same id twice.
     */
    private static final Set<Long> inFlight = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
    /**
     * At most four Kitsu requests run at once; further chunks queue.
     */
    private static final ExecutorService pool = Executors.newFixedThreadPool(4);
    private static SharedPreferences prefs;

    private AgeRatings() {}

    /**
     * The first non-null context wins and later calls are no-ops. Before init, results live only
     * in memory.
     */
    public static void init(Context ctx) {
        if (prefs == null && ctx != null)
            prefs = ctx.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // Rating derivado de ageRating y ageRatingGuide: G|PG|PG-13|R-17+|R+|Rx.
    static String label(String ageRating, String guide) {
        // Examples: ("pg", "Children") gives PG; ("PG", "Violence") gives PG-13; ("R", "Nudity")
        // gives R+; an unknown or null rating gives "".
        String ar = ageRating == null ? "" : ageRating.trim().toUpperCase();
        String g = guide == null ? "" : guide.toLowerCase();
        if (ar.equals("G")) return "G";
        if (ar.equals("PG")) return g.contains("child") ? "PG" : "PG-13";
        if (ar.equals("R")) return g.contains("nudity") ? "R+" : "R-17+";
        if (ar.equals("R18")) return "Rx";
        return "";
    }

    // Rating ya conocido para un id de AniList ("" = sin rating), o null si todavía no se consultó.
    public static String cached(long id) {
        // Non-positive ids are never looked up or stored.
        if (id <= 0) return null;
        String v = mem.get(id);
        if (v == null && prefs != null) {
            v = prefs.getString(String.valueOf(id), null);
            if (v != null) mem.put(id, v);
        }
        return v;
    }

    // Dispara la resolución en background para un item sin bloquear el render (hero, hover).
    public static void prefetch(JSONObject media) {
        // Futures are dropped, so this returns at once.
        if (media == null) return;
        List<JSONObject> one = new ArrayList<>();
        one.add(media);
        start(one);
    }

    // Resuelve el rating de una lista de anime (Media), bloqueando hasta el presupuesto por falta de
    // datos. Barato para listas ya cacheadas.
    public static List<JSONObject> ensure(List<JSONObject> items) {
        return ensure(items, LIST_WAIT_MS);
    }

    public static List<JSONObject> ensure(List<JSONObject> items, long maxWaitMs) {
        if (items == null || items.isEmpty()) return items;
        try {
            List<Future<?>> futs = start(items);
            // One deadline covers all futures. With 2500 ms, if the first takes 2000 ms the rest
            // share 500 ms. Tasks that time out keep running and still store their results.
            long deadline = System.currentTimeMillis() + maxWaitMs;
            for (Future<?> f : futs) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) break;
                // A failed or slow chunk just leaves its ids uncached; callers read ratings
                // through cached().
                try { f.get(left, TimeUnit.MILLISECONDS); } catch (Throwable ignored) {}
            }
        } catch (Throwable t) { Log.w(TAG, "ensure failed", t); }
        return items;
    }

    private static List<Future<?>> start(List<JSONObject> items) {
        final Map<Long, Long> byMal = new HashMap<>(); // idMal -> idAni (externalSite myanimelist/anime)
        List<Long> byId = new ArrayList<>();           // sin malId -> intentar por externalId anilist/anime
        for (int i = 0; i < items.size(); i++) {
            JSONObject m = items.get(i);
            if (m == null) continue;
            long id = m.optLong("id", 0);
            // The inFlight.add must come last. It claims the id, so a cached or invalid id must be
            // rejected before it is claimed.
            if (id <= 0 || cached(id) != null || !inFlight.add(id)) continue;
            // A JSON null idMal counts as absent.
            long mal = m.isNull("idMal") ? 0 : m.optLong("idMal", 0);
            if (mal > 0 && !byMal.containsKey(mal)) byMal.put(mal, id); else byId.add(id);
        }

        List<Future<?>> futs = new ArrayList<>();
        final List<Long> malKeys = new ArrayList<>(byMal.keySet());
        // 45 MAL ids make chunks of 20, 20 and 5, so three requests.
        for (int i = 0; i < malKeys.size(); i += CHUNK) {
            // Copied so each task owns its own list.
            final List<Long> chunk = new ArrayList<>(malKeys.subList(i, Math.min(malKeys.size(), i + CHUNK)));
            futs.add(pool.submit(new Runnable() { @Override public void run() {
                Map<Long, Long> ext = new HashMap<>(); // external (idMal) -> internal (idAni)
                for (Long mal : chunk) ext.put(mal, byMal.get(mal));
                resolve("myanimelist/anime", ext, true);
            } }));
        }
        for (int i = 0; i < byId.size(); i += CHUNK) {
            final List<Long> chunk = new ArrayList<>(byId.subList(i, Math.min(byId.size(), i + CHUNK)));
            futs.add(pool.submit(new Runnable() { @Override public void run() {
                Map<Long, Long> ext = new HashMap<>(); // externalId == idAni ; sin fallback posterior
                for (Long id : chunk) ext.put(id, id);
                resolve("anilist/anime", ext, false);
            } }));
        }
        return futs;
    }

    // Resuelve ratings por external<->internal; sin fallback, los ext sin entrada se memoizan como "" (no reintentar).
    // Si fallback, los no resueltos se reintentan por externalId == idAni (vía anilist/anime).
    private static void resolve(String externalSite, Map<Long, Long> extToInt, boolean fallback) {
        Map<Long, String> resolved; // keyed by external id
        // Any Throwable, including HTTP or JSON errors, counts as a transient failure.
        try { resolved = query(externalSite, extToInt.keySet()); } catch (Throwable t) {
            Log.w(TAG, "kitsu " + externalSite + " failed: " + t);
            resolved = null; // error de red: no memoizar, reintentar en un próximo pase
        }
        if (resolved == null) {
            // Released without storing, so a later start() retries these ids.
            for (Long idAni : extToInt.values()) inFlight.remove(idAni);
            return;
        }
        Map<Long, Long> retry = new HashMap<>(); // para reintentar por id si cayó el match por MAL
        for (Map.Entry<Long, Long> e : extToInt.entrySet()) {
            String r = resolved.get(e.getKey());
            long idAni = e.getValue();
            // An empty label counts as a miss on the MAL pass, so the AniList pass still gets a
            // chance.
            if (r == null || r.isEmpty()) {
                if (fallback) retry.put(idAni, idAni);
                else { store(idAni, NONE); inFlight.remove(idAni); }
            } else {
                store(idAni, r);
                inFlight.remove(idAni);
            }
        }
        // Runs on the same worker with fallback off, so the retry happens at most once.
        if (!retry.isEmpty()) resolve("anilist/anime", retry, false);
    }

    // Una request a Kitsu: mapeos -> anime content attrs; ata cada mapeo a su ext id y mapea a label.
    private static Map<Long, String> query(String externalSite, Set<Long> externalIds) throws Exception {
        StringBuilder ext = new StringBuilder();
        for (Long e : externalIds) {
            if (ext.length() > 0) ext.append(',');
            ext.append(e);
        }
        // Brackets are pre-encoded. Ids are plain numbers joined by commas. The page limit equals
        // CHUNK, so one page holds up to a chunk's worth of mappings.
        String url = BASE + "?filter%5BexternalSite%5D=" + URLEncoder.encode(externalSite, "UTF-8")
                + "&filter%5BexternalId%5D=" + ext.toString()
                + "&include=item&fields%5Banime%5D=ageRating,ageRatingGuide&page%5Blimit%5D=" + CHUNK;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Each request is bounded by these timeouts, not by the ensure() budget.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(6000);
            conn.setRequestProperty("Accept", "application/vnd.api+json");
            conn.setRequestProperty("User-Agent", "EvdeRen/1.0 (Android TV)");
            int code = conn.getResponseCode();
            // A non-200 status goes through the failure path, so nothing is memoized.
            if (code != HttpURLConnection.HTTP_OK) throw new Exception("HTTP " + code);
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            try { String line; while ((line = br.readLine()) != null) sb.append(line); } finally { br.close(); }

            JSONObject resp = new JSONObject(sb.toString());
            // included: anime.id -> attributes (ageRating/ageRatingGuide)
            Map<String, JSONObject> incAttrs = new HashMap<>();
            JSONArray included = resp.optJSONArray("included");
            if (included != null) for (int i = 0; i < included.length(); i++) {
                JSONObject inc = included.optJSONObject(i);
                if (inc == null) continue;
                // Maps anime id to its attributes; other included types are ignored.
                if ("anime".equals(inc.optString("type"))) incAttrs.put(inc.optString("id"), inc.optJSONObject("attributes"));
            }
            Map<Long, String> out = new HashMap<>();
            JSONArray data = resp.optJSONArray("data");
            if (data == null) return out;
            for (int i = 0; i < data.length(); i++) {
                JSONObject mapping = data.optJSONObject(i);
                if (mapping == null) continue;
                JSONObject attrs = mapping.optJSONObject("attributes");
                long extId;
                // Mappings without a numeric externalId are skipped.
                try { extId = Long.parseLong(attrs != null ? attrs.optString("externalId", "") : ""); } catch (NumberFormatException ex) { continue; }
                JSONObject rel = mapping.optJSONObject("relationships");
                JSONObject itemRef = rel != null ? rel.optJSONObject("item") : null;
                JSONObject itemData = itemRef != null ? itemRef.optJSONObject("data") : null;
                if (itemData == null || !"anime".equals(itemData.optString("type"))) continue;
                JSONObject content = incAttrs.get(itemData.optString("id"));
                // A mapping whose anime is missing from included yields the "no rating" value.
                String r = content != null ? label(str(content, "ageRating"), str(content, "ageRatingGuide")) : NONE;
                String prev = out.get(extId);
                // The first non-empty label for an external id wins; later mappings only fill an
                // empty one.
                if (prev == null || prev.isEmpty()) out.put(extId, r);
            }
            return out;
        } finally {
            conn.disconnect();
        }
    }

    private static String str(JSONObject o, String k) { return (o == null || o.isNull(k)) ? "" : o.optString(k, ""); }

    private static void store(long animeId, String rating) {
        mem.put(animeId, rating);
        // apply() writes asynchronously. The memory copy is updated first, so cached() sees the
        // value at once.
        if (prefs != null) prefs.edit().putString(String.valueOf(animeId), rating).apply();
    }
}
