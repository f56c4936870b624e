/*
 * Records in private SharedPreferences whether the welcome screen was accepted. isAccepted treats
 * a signed-in user as accepted and stores the flag for them, and it returns true, skipping the
 * welcome, on a null context or any failure.
 */
package com.evderen.data.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class WelcomePrefs {
    private static final String TAG = "WelcomePrefs";
    private static final String PREFS = "evderen_welcome";
    private static final String KEY_ACCEPTED = "welcome_accepted";

    private WelcomePrefs() {}

    private static SharedPreferences prefs(Context c) {
        Context app = c.getApplicationContext();
        // Prefers the application context, so every caller reads the same file.
        return (app != null ? app : c).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isAccepted(Context c) {
        if (c == null) {
            Log.w(TAG, "isAccepted: null context, skipping welcome");
            return true;
        }
        try {
            if (AuthBridge.isLoggedIn()) {
                // The flag is stored for a signed-in user, so the welcome stays skipped after
                // signing out.
                if (!prefs(c).getBoolean(KEY_ACCEPTED, false)) setAccepted(c);
                Log.i(TAG, "signed in -> skip welcome");
                return true;
            }
            boolean accepted = prefs(c).getBoolean(KEY_ACCEPTED, false);
            Log.i(TAG, "isAccepted=" + accepted);
            return accepted;
        } catch (Throwable t) {
            Log.e(TAG, "isAccepted failed", t);
            return true;
        }
    }

    public static void setAccepted(Context c) {
        if (c == null) return;
        try {
            // commit writes synchronously, so the flag is saved before the method returns; its
            // result is not checked.
            prefs(c).edit().putBoolean(KEY_ACCEPTED, true).commit();
            Log.i(TAG, "welcome accepted");
        } catch (Throwable t) {
            Log.e(TAG, "setAccepted failed", t);
        }
    }
}
