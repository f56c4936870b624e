/*
 * Runs a single background check for a newer published build by comparing a JSON version document
 * with the installed package. start launches a daemon thread that runs check and sets done
 * whatever happens. isDone also turns true five seconds after start, so callers can stop waiting.
 * The getters return the published fields, which stay at their defaults unless the remote build
 * counts as newer.
 */
package com.evderen.data.bridge;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class UpdateChecker {
    private static final String TAG = "UpdateChecker";
    public static final String VERSION_URL = "https://app-updates.example/version.json";
    private static final long MAX_WAIT_MS = 5_000L;

    /**
     * Volatile because the checker thread writes them and other threads read them; done is written
     * after every other field, so hasUpdate returning true means those values are visible.
     */
    private static volatile boolean started, done, available, required;
    private static volatile long startedAt;
    private static volatile int versionCode;
    private static volatile String versionName = "", changelog = "", apkUrl = "";

    private UpdateChecker() {}

    /**
     * Only the first call starts a thread; later calls do nothing, even after a failed check.
     */
    public static synchronized void start() {
        if (started) return;
        started = true;
        startedAt = System.currentTimeMillis();
        Thread t = new Thread(new Runnable() {
            @Override public void run() {
                try { check(); }
                catch (Throwable e) { Log.w(TAG, "update check failed: " + e); }
                finally { done = true; }
            }
        }, "UpdateChecker");
        // A daemon thread does not keep the process running.
        t.setDaemon(true);
        t.start();
    }

    /**
     * True when start was never called, when the check finished, or once MAX_WAIT_MS has passed.
     */
    public static boolean isDone() { return !started || done || System.currentTimeMillis() - startedAt > MAX_WAIT_MS; }
    /**
     * Requires done, so it stays false after the timeout while the thread is still running.
     */
    public static boolean hasUpdate() { return done && available; }
    public static String versionName() { return versionName; }
    public static int versionCode() { return versionCode; }
    public static String changelog() { return changelog; }
    public static String apkUrl() { return apkUrl; }
    public static boolean required() { return required; }

    public static String installedVersionName() {
        PackageInfo p = packageInfo();
        // Falls back to "1.0.0" when package info or its name is unavailable.
        return p != null && p.versionName != null ? p.versionName : "1.0.0";
    }

    private static void check() throws Exception {
        PackageInfo p = packageInfo();
        // Without package info there is nothing to compare, and done is still set by the thread.
        if (p == null) return;
        // getLongVersionCode exists from API 28; older releases use the int versionCode.
        long installed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? p.getLongVersionCode() : p.versionCode;
        String installedName = p.versionName != null ? p.versionName.trim() : "";

        // The timestamp query and the no-cache headers aim to avoid a cached copy of the document.
        HttpURLConnection c = (HttpURLConnection) new URL(VERSION_URL + "?t=" + System.currentTimeMillis()).openConnection();
        try {
            c.setConnectTimeout(4000);
            c.setReadTimeout(4000);
            c.setUseCaches(false);
            c.setRequestProperty("Cache-Control", "no-cache");
            c.setRequestProperty("Accept", "application/json");
            // Any status other than 200 leaves no update.
            if (c.getResponseCode() != 200) { Log.i(TAG, "version.json HTTP " + c.getResponseCode()); return; }
            StringBuilder body = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"));
            try {
                for (String line; (line = r.readLine()) != null; ) body.append(line).append('\n');
            } finally { r.close(); }

            JSONObject o = new JSONObject(body.toString());
            int code = o.optInt("versionCode", 0);
            String name = str(o, "versionName").trim();
            String url = str(o, "apkUrl").trim();
            String log = str(o, "changelog");
            boolean req = o.optBoolean("required", false);

            boolean newer = code > installed
                    && !name.isEmpty()
                    && !name.equals(installedName)
                    && url.regionMatches(true, 0, "https://", 0, 8);
            Log.i(TAG, "installed " + installedName + " (" + installed + "), site " + name + " (" + code + ") -> " + (newer ? "update" : "up to date"));
            if (!newer) return;
            versionName = name;
            versionCode = code;
            apkUrl = url;
            changelog = log;
            required = req;
            available = true;
        } finally {
            c.disconnect();
        }
    }

    /**
     * JSON null or a missing key gives "", whereas optString would return "null" for a JSON null.
     */
    private static String str(JSONObject o, String k) { return o.isNull(k) ? "" : o.optString(k, ""); }

    /**
     * Any failure, including no running Application, gives null.
     */
    private static PackageInfo packageInfo() {
        try {
            Context a = app();
            return a == null ? null : a.getPackageManager().getPackageInfo(a.getPackageName(), 0);
        } catch (Throwable t) { return null; }
    }

    // Obtains the running Application without a Context, via the hidden ActivityThread API.
    private static Context app() {
        try {
            // Null when the reflective call fails or does not return an Application.
            Class<?> at = Class.forName("android.app.ActivityThread");
            Object a = at.getMethod("currentApplication").invoke(null);
            return a instanceof Application ? (Application) a : null;
        } catch (Throwable t) { return null; }
    }
}
