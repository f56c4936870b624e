package com.evderen.tv.server;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-host header store. Keeps each registered host's Referer/Origin so that
 * apply(conn) can route headers by host; activate(url) switches the default
 * headers used for hosts without their own entry.
 */
public final class StreamHeaders {

    private static final Map<String, Map<String, String>> byHost = new ConcurrentHashMap<>();
    private static volatile Map<String, String> active = flixcloud();

    private StreamHeaders() {}

    private static Map<String, String> flixcloud() {
        Map<String, String> m = new HashMap<>();
        m.put("Referer", "https://flixcloud.cc/");
        m.put("Origin", "https://flixcloud.cc");
        return Collections.unmodifiableMap(m);
    }

    private static String host(String url) {
        try { return new URL(url).getHost().toLowerCase(); } catch (Exception e) { return ""; }
    }

    /** Register a source's headers keyed by its host and make it the active default. */
    public static void register(String url, Map<String, String> headers) {
        Map<String, String> m = headers == null
                ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(headers));
        String h = host(url);
        if (!h.isEmpty() && !h.equals("127.0.0.1")) byHost.put(h, m);
        active = m;
    }

    public static Map<String, String> headersFor(String url) {
        Map<String, String> w = byHost.get(host(url));
        return w != null ? w : Collections.emptyMap();
    }

    /** Flip the default active headers when the player switches host. */
    public static void activate(String url) {
        Map<String, String> w = byHost.get(host(url));
        if (w != null) active = w;
    }

    public static void useFlixcloud() { active = flixcloud(); }

    /** Apply the correct Referer/Origin for this request (none for localhost). */
    public static void apply(HttpURLConnection conn) {
        try {
            URL url = conn.getURL();
            if (url == null) return;
            String h = url.getHost() == null ? "" : url.getHost().toLowerCase();
            // Our own proxy: set no headers; flixcloud proxy requests restore the flixcloud default.
            if (h.equals("127.0.0.1") || h.equals("localhost")) {
                String p = url.getPath();
                if (p != null && p.contains("/proxy/flixcloud/")) active = flixcloud();
                return;
            }
            Map<String, String> w = byHost.get(h);
            Map<String, String> use;
            if (w != null) {
                use = w;
                active = w;          // a routed request also re-asserts itself
            } else if (h.contains("krussdomi")) {
                Map<String, String> k = new HashMap<>();
                k.put("Referer", "https://krussdomi.com/");
                k.put("Origin", "https://krussdomi.com");
                use = k;
            } else {
                use = active;
            }
            for (Map.Entry<String, String> e : use.entrySet()) {
                if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
