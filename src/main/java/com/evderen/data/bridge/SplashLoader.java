package com.evderen.data.bridge;

import android.util.Log;
import android.view.View;

import com.evderen.tv.server.LocalApiHandler;
import com.evderen.tv.server.LocalApiServer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The splash screen's warm-up: starts the local API server and loads the first trending page
 * through it, which fills the AniList gate's cache and seeds for the home screen. isDone turns
 * true when that finished, or after MAX_WAIT_MS so the splash never waits longer. attachHint puts
 * the loader's state on the splash image's content description.
 */
public final class SplashLoader {
    private static final String TAG = "SplashLoader";
    private static final long MAX_WAIT_MS = 8_000L;

    private static volatile boolean started, done;
    private static volatile long startedAt;
    private static WeakReference<View> hint = new WeakReference<>(null);

    private SplashLoader() {}

    public static synchronized void start() {
        if (started) return;
        started = true;
        startedAt = System.currentTimeMillis();
        Thread t = new Thread(() -> {
            try {
                LocalApiServer.startServer();
                Map<String, String> query = new HashMap<>();
                query.put("page", "1");
                LocalApiHandler.ResponseData r = LocalApiHandler.handle("trending", query, "http://127.0.0.1:" + LocalApiServer.getPort());
                if (r.statusCode != 200) Log.w(TAG, "warm-up answered " + r.statusCode);
            } catch (Throwable e) {
                Log.w(TAG, "warm-up failed: " + e);
            } finally {
                done = true;
                showHint();
            }
        }, "SplashLoader");
        t.setDaemon(true);
        t.start();
    }

    public static boolean isDone() {
        return !started || done || System.currentTimeMillis() - startedAt > MAX_WAIT_MS;
    }

    public static void attachHint(View view) {
        hint = new WeakReference<>(view);
        showHint();
    }

    private static void showHint() {
        View v = hint.get();
        if (v == null) return;
        String text = done ? "Ready" : "Loading";
        v.post(() -> v.setContentDescription(text));
    }
}
