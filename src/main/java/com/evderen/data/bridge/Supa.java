package com.evderen.data.bridge;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The small Supabase client that AuthBridge and CloudSync share: one HTTP call to the project's
 * auth (GoTrue) or rest (PostgREST) API with the anon key, and the caller's access token when
 * there is one.
 *
 * <p>The project is not named in the code: its base URL comes from the system property
 * {@code evderen.supabase.url} (e.g. {@code https://xyz.supabase.co}) and its anon key from
 * {@code evderen.supabase.key}. Without the URL every request fails with an IOException, which
 * the callers treat as being offline.
 */
public final class Supa {
    private static final String TAG = "Supa";
    public static final String URL_PROPERTY = "evderen.supabase.url";
    public static final String KEY_PROPERTY = "evderen.supabase.key";

    private Supa() {}

    /** One answer: HTTP status and body text. */
    public static final class Resp {
        public final int code;
        public final String body;

        public Resp(int code, String body) {
            this.code = code;
            this.body = body == null ? "" : body;
        }

        public boolean ok() {
            return code >= 200 && code < 300;
        }

        /** The body as an object; an empty object when it is not one. */
        public JSONObject json() {
            try {
                return new JSONObject(body);
            } catch (Exception e) {
                return new JSONObject();
            }
        }

        /** The server's error text (GoTrue's msg / error_description, PostgREST's message), or null. */
        public String errorMessage() {
            JSONObject j = json();
            for (String k : new String[]{"msg", "error_description", "message", "error"}) {
                String v = j.optString(k, "");
                if (!v.isEmpty()) return v;
            }
            return null;
        }
    }

    /** The application, through ActivityThread as the other bridges find it; null before it exists. */
    public static Context appContext() {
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
     * Sends method to path (e.g. "/auth/v1/user", "/rest/v1/progress?..."), with a JSON body when
     * body is not null, the bearer token (else the anon key) and any extra headers.
     */
    public static Resp request(String method, String path, String body, String token,
                               Map<String, String> headers) throws IOException {
        String base = System.getProperty(URL_PROPERTY, "").trim();
        if (base.isEmpty()) throw new IOException("Supabase project not set (" + URL_PROPERTY + ")");
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        String key = System.getProperty(KEY_PROPERTY, "");
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            c.setRequestMethod(method);
            c.setConnectTimeout(10000);
            c.setReadTimeout(15000);
            c.setRequestProperty("apikey", key);
            c.setRequestProperty("Authorization", "Bearer " + (token != null ? token : key));
            c.setRequestProperty("Accept", "application/json");
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream s = in) {
                    byte[] b = new byte[8192];
                    for (int n; (n = s.read(b)) > 0; ) buf.write(b, 0, n);
                }
            }
            return new Resp(code, buf.toString("UTF-8"));
        } finally {
            c.disconnect();
        }
    }
}
