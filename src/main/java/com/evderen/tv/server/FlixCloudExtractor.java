package com.evderen.tv.server;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a FlixCloud server link (the "dataLink" of a ReAnime server) and returns what the player
 * needs: the encrypted master playlist URL, the key that FlixProxyHelper decrypts it with, the
 * caption tracks and the seek-preview sprite VTT. The link answers JSON with "sources" (objects
 * with "file"), "key", "tracks" (objects with "file", "label", "kind", "default") and
 * "thumbnails"; thumbnail tracks in "tracks" count as the sprite VTT.
 */
public final class FlixCloudExtractor {
    private static final String TAG = "FlixCloudExtractor";

    private FlixCloudExtractor() {}

    public static final class ExtractionResult {
        public String masterUrl;
        public String playlistKey;
        public String thumbnailsVtt;
        public final List<Subtitle> subtitles = new ArrayList<>();

        public static final class Subtitle {
            public String url;
            public String label;
            public String lang;
            public boolean isDefault;
        }
    }

    /** Null when the link fails or names no source. */
    public static ExtractionResult extract(String dataLink) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(dataLink).openConnection();
            c.setConnectTimeout(8000);
            c.setReadTimeout(10000);
            c.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36");
            c.setRequestProperty("Referer", "https://reanime.to/");
            c.setRequestProperty("Accept", "application/json");
            if (c.getResponseCode() != 200) {
                c.disconnect();
                return null;
            }
            JSONObject root;
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                root = new JSONObject(buf.toString("UTF-8"));
            }
            ExtractionResult r = new ExtractionResult();
            JSONArray sources = root.optJSONArray("sources");
            if (sources != null && sources.length() > 0) {
                JSONObject s = sources.optJSONObject(0);
                r.masterUrl = s != null ? s.optString("file", "") : sources.optString(0, "");
            }
            if (r.masterUrl == null || r.masterUrl.isEmpty()) return null;
            r.playlistKey = root.optString("key", "");
            r.thumbnailsVtt = root.optString("thumbnails", "");
            JSONArray tracks = root.optJSONArray("tracks");
            for (int i = 0; tracks != null && i < tracks.length(); i++) {
                JSONObject t = tracks.optJSONObject(i);
                if (t == null || t.optString("file", "").isEmpty()) continue;
                String kind = t.optString("kind", "captions");
                if ("thumbnails".equalsIgnoreCase(kind)) {
                    if (r.thumbnailsVtt.isEmpty()) r.thumbnailsVtt = t.optString("file");
                    continue;
                }
                ExtractionResult.Subtitle sub = new ExtractionResult.Subtitle();
                sub.url = t.optString("file");
                sub.label = t.has("label") ? t.optString("label") : null;
                sub.lang = t.has("srclang") ? t.optString("srclang") : null;
                sub.isDefault = t.optBoolean("default", false);
                r.subtitles.add(sub);
            }
            return r;
        } catch (Exception e) {
            Log.w(TAG, "FlixCloud extraction failed for " + dataLink + ": " + e);
            return null;
        }
    }
}
