package com.evderen.tv.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evderen.tv.data.model.AnimeSummary;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds a wide hero backdrop for an anime in the Cinemeta catalogue (searched by title, series
 * first, then movies for the MOVIE format) and hands its URL to the caller on the main thread.
 * An empty string means no backdrop; answers are kept per anime id for the process.
 */
public class CinemetaManager {
    private static final String TAG = "CinemetaManager";
    private static final String BASE = "https://v3-cinemeta.strem.io";

    public interface BackdropCallback {
        void onBackdrop(String imageUrl);
    }

    private static final Map<Integer, String> cache = new ConcurrentHashMap<>();
    private static final ExecutorService pool = Executors.newFixedThreadPool(2);
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void loadHeroBackdrop(Context context, AnimeSummary anime, BackdropCallback callback) {
        if (anime == null || callback == null) return;
        String known = cache.get(anime.getId());
        if (known != null) {
            callback.onBackdrop(known);
            return;
        }
        pool.execute(() -> {
            String url = "";
            try {
                String title = anime.getEnglishTitle();
                if (title == null || title.isEmpty()) title = anime.getDisplayTitle();
                boolean movie = "MOVIE".equalsIgnoreCase(anime.getFormat());
                url = search(movie ? "movie" : "series", title);
                if (url.isEmpty()) url = search(movie ? "series" : "movie", title);
                cache.put(anime.getId(), url);
            } catch (Exception e) {
                Log.w(TAG, "Cinemeta lookup failed: " + e);
            }
            final String result = url;
            main.post(() -> callback.onBackdrop(result));
        });
    }

    private static String search(String type, String title) throws Exception {
        if (title == null || title.isEmpty()) return "";
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "/catalog/" + type + "/top/search="
                + URLEncoder.encode(title, "UTF-8").replace("+", "%20") + ".json").openConnection();
        c.setConnectTimeout(6000);
        c.setReadTimeout(8000);
        String body;
        try {
            if (c.getResponseCode() != 200) return "";
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                body = buf.toString("UTF-8");
            }
        } finally {
            c.disconnect();
        }
        JSONArray metas = new JSONObject(body).optJSONArray("metas");
        for (int i = 0; metas != null && i < metas.length(); i++) {
            JSONObject m = metas.optJSONObject(i);
            if (m == null || !title.equalsIgnoreCase(m.optString("name"))) continue;
            String bg = m.optString("background", "");
            if (!bg.isEmpty()) return bg;
        }
        return "";
    }
}
