/*
 * Manages the app's email and password session against a remote auth API. Each public call sends a
 * JSON body through Supa.request and turns the outcome into a success or failure object built by
 * reflection. Sign-in, registration and password changes store the access token, refresh token,
 * expiry in epoch seconds and the user JSON in one private SharedPreferences file, and every other
 * method reads that file through prefs(). accessToken() hands out the stored token and renews it
 * under a lock once it is within 60 seconds of expiry, so callers should get tokens through it
 * rather than from the store. buildUser maps the user JSON to UserResponse, and avatars come from
 * a fixed id-to-URL table.
 */
package com.evderen.data.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evderen.data.model.response.AvatarResponse;
import com.evderen.data.model.response.LoginResponse;
import com.evderen.data.model.response.TokenDataResponse;
import com.evderen.data.model.response.TokenResponse;
import com.evderen.data.model.response.UserResponse;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Sign-in, registration and profile calls against the Supabase auth API.
 *
 * <p>Results are wrapped reflectively in the app's result types: {@code result.ResultSuccess}
 * for success and {@code result.Failure} for failure, whose throwable is an {@code errors.ApiException}
 * carrying a readable message, an {@code o4.d} when offline, or an
 * {@code errors.SessionExpiredException} when there is no session.
 */
public final class AuthBridge {

    private static final String TAG = "EvderenAuth";
    private static final String PREFS = "evderen_auth";
    private static final String MSG_CONFIRM =
            "Check your email to confirm your account, then sign in.";

    /**
     * The four session keys are written together by saveSession and removed together by
     * clearSession, while saveUser touches only K_USER.
     */
    private static final String K_ACCESS = "access";
    private static final String K_REFRESH = "refresh";
    private static final String K_EXPIRES = "expires_at"; // epoch seconds
    private static final String K_USER = "user";          // cached GoTrue user JSON

    /**
     * Created lazily by prefs(); volatile so the unlocked first read in prefs() sees a fully
     * published reference.
     */
    private static volatile SharedPreferences prefs;
    /**
     * Guards the refresh block in accessToken so that only one thread at a time sends a refresh
     * request.
     */
    private static final Object REFRESH_LOCK = new Object();

    private AuthBridge() {}

    /**
     * Double-checked lazy init: the fast path returns the cached instance, and the locked path
     * creates it from Supa.appContext(). While no context is available it returns null and caches
     * nothing, so a later call tries again; methods in this class treat null as having no session.
     */
    private static SharedPreferences prefs() {
        SharedPreferences p = prefs;
        if (p != null) return p;
        synchronized (AuthBridge.class) {
            if (prefs == null) {
                Context context = Supa.appContext();
                if (context == null) return null;
                prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            }
            return prefs;
        }
    }

    /** Shared session store. */
    static SharedPreferences store() {
        // May return null when no application context is available yet.
        return prefs();
    }

    // ─── session persistence ───────────────────────────────────────────────

    private static void saveSession(JSONObject body) {
        // A token missing from the response is stored as an empty string, not left as it was, so a
        // body without a refresh token makes isLoggedIn false.
        SharedPreferences p = prefs();
        if (p == null) return;
        String access = body.optString("access_token", "");
        String refresh = body.optString("refresh_token", "");
        long expiresAt = body.optLong("expires_at", 0L);
        // The server's absolute expires_at is preferred; otherwise expiry is derived from
        // expires_in, which defaults to one hour. For example, now = 1000 with expires_in = 3600
        // stores 4600.
        if (expiresAt <= 0L) {
            long now = System.currentTimeMillis() / 1000L;
            expiresAt = now + body.optLong("expires_in", 3600L);
        }
        SharedPreferences.Editor e = p.edit()
                .putString(K_ACCESS, access)
                .putString(K_REFRESH, refresh)
                .putLong(K_EXPIRES, expiresAt);
        // The user is replaced only when the body carries one, so a refresh response without a
        // user keeps the previously cached user.
        JSONObject user = body.optJSONObject("user");
        if (user != null) e.putString(K_USER, user.toString());
        // commit() writes synchronously, unlike apply(), so the session is on disk before callers
        // continue.
        e.commit();
    }

    /**
     * Replaces only the cached user JSON and leaves tokens and expiry as they are; a null user is
     * ignored.
     */
    private static void saveUser(JSONObject user) {
        SharedPreferences p = prefs();
        if (p == null || user == null) return;
        p.edit().putString(K_USER, user.toString()).commit();
    }

    /**
     * Removes all four keys at once; afterwards isLoggedIn is false and userId, accessToken and
     * cachedLogin return null.
     */
    private static void clearSession() {
        SharedPreferences p = prefs();
        if (p == null) return;
        p.edit().remove(K_ACCESS).remove(K_REFRESH)
                .remove(K_EXPIRES).remove(K_USER).commit();
    }

    /** Cached GoTrue user JSON, or null. */
    static JSONObject userJson() {
        SharedPreferences p = prefs();
        if (p == null) return null;
        try {
            String s = p.getString(K_USER, null);
            // An absent or empty value, or text that fails to parse, yields null instead of an
            // exception.
            return (s == null || s.isEmpty()) ? null : new JSONObject(s);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Returns the id only while a session exists. An empty id, or the text "null" that optString
     * gives for a JSON null, becomes null.
     */
    static String userId() {
        if (!isLoggedIn()) return null;
        JSONObject u = userJson();
        String id = u != null ? u.optString("id", "") : "";
        return (id.isEmpty() || "null".equals(id)) ? null : id;
    }

    /** True when a refresh token and a cached user are stored. */
    public static boolean isLoggedIn() {
        try {
            SharedPreferences p = prefs();
            if (p == null) return false;
            String refresh = p.getString(K_REFRESH, null);
            if (refresh == null || refresh.isEmpty()) return false;
            // A live or refreshable session exists as long as we hold a refresh
            // token and a cached user. An expired access token is fine — we
            // refresh it lazily.
            return p.getString(K_USER, null) != null;
        } catch (Throwable t) {
            // Any failure while reading the store counts as signed out.
            return false;
        }
    }

    /**
     * Valid access token, refreshing if expired. Null if there is no session or
     * the refresh failed; a rejected refresh token clears the session.
     */
    static String accessToken() {
        // Callers in this class use the returned token as the bearer for authenticated requests;
        // null means the caller must report that there is no session.
        SharedPreferences p = prefs();
        if (p == null || !isLoggedIn()) return null;
        long now = System.currentTimeMillis() / 1000L;
        // 60s safety margin so a request never races the expiry boundary.
        if (p.getLong(K_EXPIRES, 0L) - 60L > now) return p.getString(K_ACCESS, null);

        synchronized (REFRESH_LOCK) {
            // Re-check: another thread may have refreshed while we waited.
            now = System.currentTimeMillis() / 1000L;
            if (p.getLong(K_EXPIRES, 0L) - 60L > now) return p.getString(K_ACCESS, null);
            String refresh = p.getString(K_REFRESH, null);
            if (refresh == null) return null;
            try {
                Supa.Resp r = Supa.request("POST", "/auth/v1/token?grant_type=refresh_token",
                        new JSONObject().put("refresh_token", refresh).toString(), null, null);
                if (r.ok()) {
                    // Overwrites the access token, refresh token and expiry with the response
                    // values, then reads the new access token back from the store.
                    saveSession(r.json());
                    Log.i(TAG, "token refreshed");
                    return p.getString(K_ACCESS, null);
                }
                // Refresh token definitively dead -> sign out locally. Other
                // errors keep the session.
                if (r.code == 400 || r.code == 401 || r.code == 403) {
                    Log.w(TAG, "refresh rejected, signing out locally: " + r.errorMessage());
                    clearSession();
                }
                // Any other non-success status, such as a server error, returns null but keeps the
                // stored tokens so a later call can retry.
                return null;
            } catch (IOException io) {
                // Offline — keep the session.
                Log.w(TAG, "refresh failed (offline?)", io);
                return null;
            } catch (Throwable t) {
                Log.w(TAG, "refresh failed", t);
                // Unexpected errors, such as a response body that fails to parse, also keep the
                // session.
                return null;
            }
        }
    }

    // ─── GoTrue user -> UserResponse ───────────────────────────────────────

    private static String optStr(JSONObject o, String key) {
        // Turns a null object, an absent key and a JSON null (read as the text "null") into an
        // empty string, so callers only need to test isEmpty().
        if (o == null) return "";
        String v = o.optString(key, "");
        return "null".equals(v) ? "" : v;
    }

    /** Deterministic positive 63-bit id derived from the UUID. */
    private static long numericId(String uuid) {
        try {
            UUID u = UUID.fromString(uuid);
            // XORs the two 64-bit halves of the UUID and clears the sign bit, which gives a value
            // from 0 up to Long.MAX_VALUE. A result of 0 is bumped to 1 so the id is always
            // positive.
            long id = (u.getMostSignificantBits() ^ u.getLeastSignificantBits())
                    & 0x7FFFFFFFFFFFFFFFL;
            return id == 0L ? 1L : id;
        } catch (Throwable t) {
            // Text that is not a UUID falls back to its hash code. Widening to long before
            // Math.abs keeps the result non-negative even for Integer.MIN_VALUE, and adding 1
            // keeps it above zero; for example, a hash of -5 gives 6.
            return Math.abs((long) uuid.hashCode()) + 1L;
        }
    }

    /**
     * The display name falls back from the metadata name to full_name and then to the part of the
     * email before '@'. An email without '@' is used whole, and a null user gives an empty name
     * and email.
     */
    static UserResponse buildUser(JSONObject user) {
        JSONObject meta = user == null ? null : user.optJSONObject("user_metadata");
        String email = optStr(user, "email");
        String name = optStr(meta, "name");
        if (name.isEmpty()) name = optStr(meta, "full_name");
        if (name.isEmpty()) name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;

        Long avatarId = null;
        AvatarResponse avatar = null;
        // An avatar is set only for a positive avatar_id. Its URL comes from the stored avatar_url
        // or else the built-in table; an id missing from both leaves avatarId set but avatar null.
        if (meta != null && meta.has("avatar_id") && !meta.isNull("avatar_id")) {
            long id = meta.optLong("avatar_id", 0L);
            if (id > 0L) {
                avatarId = id;
                String url = optStr(meta, "avatar_url");
                if (url.isEmpty()) url = avatarUrl(id);
                if (url != null && !url.isEmpty()) avatar = new AvatarResponse(id, url, "", 0);
            }
        }
        // The UUID string is turned into a long by numericId; the other constructor arguments are
        // fixed values.
        return new UserResponse(numericId(optStr(user, "id")), name, email,
                1, null, avatar, avatarId, 1, 1);
    }

    // ─── error plumbing ────────────────────────────────────────────────────

    private static String iso(long epochSeconds) {
        // Creates a new formatter on each call because SimpleDateFormat is not thread-safe. Output
        // is in UTC, so 0 formats as 1970-01-01T00:00:00Z.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(epochSeconds * 1000L));
    }

    /** Cached session as a LoginResponse, or null. */
    public static LoginResponse cachedLogin() {
        // Rebuilds a LoginResponse from the store alone, without a network call. The access
        // token's expiry is the stored epoch seconds formatted by iso, and the refresh token gets
        // an empty expiry.
        try {
            if (!isLoggedIn()) return null;
            SharedPreferences p = prefs();
            JSONObject user = userJson();
            if (p == null || user == null) return null;
            String access = p.getString(K_ACCESS, "");
            String refresh = p.getString(K_REFRESH, "");
            TokenResponse at = new TokenResponse(access == null ? "" : access,
                    iso(p.getLong(K_EXPIRES, 0L)));
            TokenResponse rt = new TokenResponse(refresh == null ? "" : refresh, "");
            return new LoginResponse(
                    buildUser(user),
                    new TokenDataResponse(at, rt));
        } catch (Throwable t) {
            Log.w(TAG, "cachedLogin", t);
            // Any exception is logged and reported as null, the same result as having no session.
            return null;
        }
    }

    /** {@code kotlin.Unit.INSTANCE} — the unit value for void endpoints. */
    private static Object unit() {
        // Reads the Kotlin unit object by reflection; if that class cannot be loaded, Boolean.TRUE
        // is returned as the payload instead.
        try {
            Class<?> k = Class.forName("kotlin.Unit");
            return k.getField("INSTANCE").get(null);
        } catch (Throwable t) {
            return Boolean.TRUE;
        }
    }

    /**
     * Builds result.ResultSuccess by reflection through its Object constructor. Unlike unit(), a
     * failed lookup is rethrown as a RuntimeException rather than replaced.
     */
    private static Object success(Object payload) {
        try {
            Class<?> b = Class.forName("result.ResultSuccess");
            return b.getConstructor(Object.class).newInstance(payload);
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    /**
     * Builds result.Failure by reflection through its Throwable constructor, and rethrows any
     * failed lookup as a RuntimeException.
     */
    private static Object failure(Throwable throwable) {
        try {
            Class<?> a = Class.forName("result.Failure");
            return a.getConstructor(Throwable.class).newInstance(throwable);
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    /** Failure carrying the message shown to the user. */
    private static Object fail(String msg) {
        Throwable memo;
        // A null or blank message is replaced by a generic text, which is why callers pass null to
        // report unexpected errors.
        if (msg == null || msg.trim().isEmpty()) msg = "An unexpected error has occurred";
        try {
            Class<?> o = Class.forName("errors.ApiException");
            // Builds errors.ApiException with the message and a null cause; if that cannot be
            // built, a plain RuntimeException with the same message is used instead.
            memo = (Throwable) o.getConstructor(String.class, Throwable.class)
                    .newInstance(msg, null);
        } catch (Throwable t) {
            memo = new RuntimeException(msg);
        }
        return failure(memo);
    }

    /** Failure for a transport problem ({@code o4.d} — offline). */
    private static Object offline(IOException io) {
        // Wraps the IOException in an o4.d through its Throwable constructor; if that cannot be
        // built, the result is a failure with a fixed no-connection message.
        try {
            Class<?> d = Class.forName("o4.d");
            return failure((Throwable) d.getConstructor(Throwable.class).newInstance(io));
        } catch (Throwable t) {
            return fail("No internet connection");
        }
    }

    /** Backend error -> readable message, preserving specific text. */
    private static String friendly(Supa.Resp r, String fallback) {
        // Matches the server message case-insensitively against known phrases and rewrites them,
        // and passes any other message through unchanged. The fallback is used only when the
        // response has no message, so a 429 without one returns the fallback; a 429 whose message
        // is "slow down" becomes the too-many-attempts text.
        String server = r.errorMessage();
        if (server == null) return fallback;
        String lower = server.toLowerCase(Locale.US);
        if (lower.contains("email not confirmed")) return MSG_CONFIRM;
        if (lower.contains("invalid login credentials")) return "Wrong email or password";
        if (lower.contains("already registered") || lower.contains("already been registered"))
            return "This email is already registered. Please sign in.";
        if (lower.contains("rate limit") || r.code == 429)
            return "Too many attempts. Please try again later.";
        return server;
    }

    // ─── public API ────────────────────────────────────────────────────────

    /** Signs in with email and password. */
    public static Object login(String email, String password) {
        try {
            // The email is trimmed but the password is sent exactly as typed; null inputs become
            // empty strings and are left for the server to reject.
            String e = email == null ? "" : email.trim();
            String pwd = password == null ? "" : password;
            JSONObject body = new JSONObject()
                    .put("email", e).put("password", pwd);
            Supa.Resp r = Supa.request("POST", "/auth/v1/token?grant_type=password",
                    body.toString(), null, null);
            if (!r.ok()) return fail(friendly(r, "Sign in failed"));
            JSONObject json = r.json();
            // A success without an access token is treated as an account waiting for email
            // confirmation, and nothing is stored.
            if (json.optString("access_token", "").isEmpty()) return fail(MSG_CONFIRM);
            // The session must be saved before cachedLogin, which reads it back from the store.
            saveSession(json);
            Log.i(TAG, "signed in " + e);
            // Signing in also counts as accepting the welcome screen.
            WelcomePrefs.setAccepted(Supa.appContext());
            CloudSync.onSignedIn();
            LoginResponse lr = cachedLogin();
            // cachedLogin returns null when the stored state is incomplete, for example when the
            // response had no user, and that case is reported as a generic failure.
            return lr != null ? success(lr) : fail(null);
        } catch (IOException io) {
            return offline(io);
        } catch (Throwable t) {
            Log.w(TAG, "login", t);
            return fail(null);
        }
    }

    /** Registers with email, username and password. */
    public static Object register(String email, String username, String password) {
        try {
            String e = email == null ? "" : email.trim();
            String name = username == null ? "" : username.trim();
            String pwd = password == null ? "" : password;
            // Same flow as login, but the request goes to the signup endpoint and the trimmed
            // username is sent as the metadata name, the first field buildUser reads for the
            // display name.
            JSONObject body = new JSONObject()
                    .put("email", e).put("password", pwd)
                    .put("data", new JSONObject().put("name", name));
            Supa.Resp r = Supa.request("POST", "/auth/v1/signup", body.toString(), null, null);
            if (!r.ok()) return fail(friendly(r, "Registration failed"));
            JSONObject json = r.json();
            // A signup success without an access token stores nothing and returns the
            // confirm-email message.
            if (json.optString("access_token", "").isEmpty()) return fail(MSG_CONFIRM);
            saveSession(json);
            Log.i(TAG, "registered " + e);
            WelcomePrefs.setAccepted(Supa.appContext());
            CloudSync.onSignedIn();
            LoginResponse lr = cachedLogin();
            return lr != null ? success(lr) : fail(null);
        } catch (IOException io) {
            return offline(io);
        } catch (Throwable t) {
            Log.w(TAG, "register", t);
            return fail(null);
        }
    }

    /** Sends the password reset mail. */
    public static Object forgotPassword(String email) {
        try {
            String e = email == null ? "" : email.trim();
            Supa.Resp r = Supa.request("POST", "/auth/v1/recover",
                    new JSONObject().put("email", e).toString(), null, null);
            // The success carries the unit value because this endpoint has no data to return.
            if (r.ok()) return success(unit());
            return fail(friendly(r, "Could not send the reset email"));
        } catch (IOException io) {
            return offline(io);
        } catch (Throwable t) {
            Log.w(TAG, "forgotPassword", t);
            return fail(null);
        }
    }

    /** Changes the password after verifying the current one. */
    public static Object changePassword(String currentPassword, String newPassword) {
        try {
            // Checks run in this order (session, current password, new password), so the first
            // missing item decides the message.
            if (!isLoggedIn()) return fail("Please sign in again");
            if (currentPassword == null || currentPassword.isEmpty())
                return fail("Please enter your current password");
            if (newPassword == null || newPassword.isEmpty())
                return fail("Please enter a new password");
            // Verify the current password first.
            String email = optStr(userJson(), "email");
            // Re-authenticates with the cached email and the current password; a successful login
            // also returns the access token used for the update below.
            Supa.Resp verify = Supa.request("POST",
                    "/auth/v1/token?grant_type=password",
                    new JSONObject().put("email", email).put("password", currentPassword).toString(),
                    null, null);
            if (!verify.ok()) {
                // Wrong credentials get their own message here instead of friendly's
                // wrong-email-or-password text.
                String server = verify.errorMessage();
                if (server != null && server.toLowerCase(Locale.US)
                        .contains("invalid login credentials"))
                    return fail("Your current password is incorrect");
                return fail(friendly(verify, "Your current password is incorrect"));
            }
            // Use the fresh token from that login to set the new password.
            JSONObject session = verify.json();
            // Saving this login response replaces the stored tokens, so they stay replaced even if
            // the update below fails.
            saveSession(session);
            Supa.Resp upd = Supa.request("PUT", "/auth/v1/user",
                    new JSONObject().put("password", newPassword).toString(),
                    session.optString("access_token"), null);
            if (!upd.ok()) return fail(friendly(upd, "Could not change your password"));
            JSONObject updated = upd.json();
            // The response is cached as the user only when it has an id.
            if (updated.has("id")) saveUser(updated);
            return success(unit());
        } catch (IOException io) {
            return offline(io);
        } catch (Throwable t) {
            Log.w(TAG, "changePassword", t);
            return fail(null);
        }
    }

    /** Signs out, flushing pending cloud changes first. */
    public static Object logout() {
        try {
            // When signed in, the flush must succeed first; if it fails, the session is kept and
            // the user is asked to retry. When not signed in, the local cleanup below still runs.
            if (isLoggedIn()) {
                // Pending changes are flushed to the cloud before the session ends.
                if (!CloudSync.flushNow())
                    return fail("Couldn't save your latest changes to the cloud. "
                            + "Check your connection and try again.");
                // accessToken may trigger a refresh here; a null token skips the server call, but
                // the local sign-out still goes ahead.
                String token = accessToken();
                if (token != null) {
                    try {
                        // The response is ignored. Only IOException is swallowed; any other
                        // exception reaches the outer catch and returns a failure before the
                        // session is cleared.
                        Supa.request("POST", "/auth/v1/logout?scope=local", "{}", token, null);
                    } catch (IOException io) {
                        // Best-effort server-side revoke; local logout regardless.
                        Log.w(TAG, "logout request failed", io);
                    }
                }
            }
            // onSignedOut runs before clearSession, while the session data is still stored.
            CloudSync.onSignedOut();
            clearSession();
            Log.i(TAG, "signed out");
            return success(unit());
        } catch (Throwable t) {
            Log.w(TAG, "logout", t);
            return fail(null);
        }
    }

    /** Fetches the current user and caches it. */
    public static Object getUserInfo() {
        try {
            String token = accessToken();
            // A missing or failed token is reported as errors.SessionExpiredException rather than
            // as an ApiException message.
            if (token == null) return failure(signInError());
            Supa.Resp r = Supa.request("GET", "/auth/v1/user", null, token, null);
            // With a null fallback, a server error that has no message ends up with fail's generic
            // text.
            if (!r.ok()) return fail(friendly(r, null));
            JSONObject user = r.json();
            // The fetched user replaces the cache, so later cachedLogin and currentAvatarUrl calls
            // see it.
            saveUser(user);
            return success(buildUser(user));
        } catch (IOException io) {
            return offline(io);
        } catch (Throwable t) {
            Log.w(TAG, "getUserInfo", t);
            return fail(null);
        }
    }

    /** {@code errors.SessionExpiredException} — surfaced when there is no session. */
    private static Throwable signInError() {
        // Built through its no-argument constructor; if that class cannot be loaded, a
        // RuntimeException with a sign-in message is returned instead.
        try {
            Class<?> b = Class.forName("errors.SessionExpiredException");
            return (Throwable) b.getConstructor().newInstance();
        } catch (Throwable t) {
            return new RuntimeException("Please sign in again");
        }
    }

    /**
     * Writes name and avatar to the GoTrue user metadata. A null or
     * non-positive {@code avatarId} leaves the avatar unchanged.
     */
    public static Object updateUser(Long avatarId, String username) {
        try {
            String token = accessToken();
            // Unlike getUserInfo, a missing token is reported as a plain message failure.
            if (token == null) return fail("Please sign in again");
            JSONObject data = new JSONObject();
            // Only a non-blank name is sent, and it is trimmed first.
            if (username != null && !username.trim().isEmpty()) data.put("name", username.trim());
            if (avatarId != null && avatarId > 0L) {
                data.put("avatar_id", avatarId.longValue());
                // avatar_url is sent only for ids in the built-in table; any other positive id is
                // sent with avatar_id alone.
                String url = avatarUrl(avatarId);
                if (url != null) data.put("avatar_url", url);
            }
            // If neither field qualifies, an empty data object is still sent.
            JSONObject body = new JSONObject().put("data", data);
            Supa.Resp r = Supa.request("PUT", "/auth/v1/user", body.toString(), token, null);
            if (!r.ok()) return fail(friendly(r, "Could not save your profile"));
            JSONObject user = r.json();
            saveUser(user);
            // ProfileSummary.refresh runs only after the new user has been cached.
            ProfileSummary.refresh();
            return success(buildUser(user));
        } catch (IOException io) {
            return offline(io);
        } catch (Throwable t) {
            Log.w(TAG, "updateUser", t);
            return fail(null);
        }
    }

    // ─── avatar ────────────────────────────────────────────────────────────

    /**
     * The signed-in user's chosen avatar as a ready-to-load image URL, or null.
     * Uses the stored portrait URL, falling back to the built-in mapping by id.
     */
    static String currentAvatarUrl() {
        // Reads only the cache and makes no network call. A stored avatar_url wins over the table
        // lookup, and an id that is not in the table gives null.
        if (!isLoggedIn()) return null;
        JSONObject meta = userJson() == null ? null
                : userJson().optJSONObject("user_metadata");
        String url = optStr(meta, "avatar_url");
        if (url.isEmpty() && meta != null && meta.optLong("avatar_id", 0L) > 0)
            url = avatarUrl(meta.optLong("avatar_id"));
        return (url == null || url.isEmpty()) ? null : url;
    }

    // ─── avatar gallery ────────────────────────────────────────────────────

    /** Static AniList character portraits offered as avatars. */
    private static final Object[][] AVATARS = {
        {127691L, "https://s4.anilist.co/file/anilistcdn/character/large/b127691-9zqh1xpIubn7.png"},
        {45627L,  "https://s4.anilist.co/file/anilistcdn/character/large/b45627-CR68RyZmddGG.png"},
        {40L,     "https://s4.anilist.co/file/anilistcdn/character/large/b40-MNypXsxSRb1R.png"},
        {27L,     "https://s4.anilist.co/file/anilistcdn/character/large/b27-Z5O02kQUydpT.jpg"},
        {40882L,  "https://s4.anilist.co/file/anilistcdn/character/large/b40882-dsj7IP943WFF.jpg"},
        {62L,     "https://s4.anilist.co/file/anilistcdn/character/large/b62-S7oAeA9WInjV.png"},
        {417L,    "https://s4.anilist.co/file/anilistcdn/character/large/b417-gVLmIJu9phcK.png"},
        {88572L,  "https://s4.anilist.co/file/anilistcdn/character/large/b88572-IzTwXEHSobRs.jpg"},
        {71L,     "https://s4.anilist.co/file/anilistcdn/character/large/b71-1W4panC53vfs.png"},
        {87275L,  "https://s4.anilist.co/file/anilistcdn/character/large/b87275-mb13EWZBdbh3.png"},
        {40881L,  "https://s4.anilist.co/file/anilistcdn/character/large/b40881-F3gr1PkreDvj.png"},
        {89334L,  "https://s4.anilist.co/file/anilistcdn/character/large/b89334-OPj1hCzvrt7X.png"},
        {422L,    "https://s4.anilist.co/file/anilistcdn/character/large/b422-XTaiTuvRohsV.png"},
        {126824L, "https://s4.anilist.co/file/anilistcdn/character/large/b126824-MqsCncTO1qpv.png"},
        {176754L, "https://s4.anilist.co/file/anilistcdn/character/large/b176754-PCnpqIOkjhFk.png"},
        {34470L,  "https://s4.anilist.co/file/anilistcdn/character/large/b34470-Jw2LXZBL5R8i.png"},
        {10138L,  "https://s4.anilist.co/file/anilistcdn/character/large/b10138-zOPrka0ddZOR.png"},
        {137080L, "https://s4.anilist.co/file/anilistcdn/character/large/b137080-UHcynYNjb5ZU.png"},
        {14L,     "https://s4.anilist.co/file/anilistcdn/character/large/b14-9Kb1E5oel1ke.png"},
        {35252L,  "https://s4.anilist.co/file/anilistcdn/character/large/b35252-DY9TW6pusqeh.png"},
        {127222L, "https://s4.anilist.co/file/anilistcdn/character/large/b127222-Jh5hhP7vZ7s1.png"},
        {127212L, "https://s4.anilist.co/file/anilistcdn/character/large/b127212-FVm2tD0erQ5B.png"},
        {130102L, "https://s4.anilist.co/file/anilistcdn/character/large/b130102-FO1VHNnEnLlB.png"},
        {28L,     "https://s4.anilist.co/file/anilistcdn/character/large/b28-ivA7UGnfE40a.png"},
    };

    /**
     * Scans the table linearly by id and returns null for an unknown id. The casts rely on each
     * row holding a Long at index 0 and a String at index 1.
     */
    private static String avatarUrl(long id) {
        for (Object[] row : AVATARS)
            if (((Long) row[0]).longValue() == id) return (String) row[1];
        return null;
    }

    public static Object avatars() {
        // Builds a new list in table order on each call and wraps it in a success result, using
        // the same trailing AvatarResponse arguments as buildUser.
        List<AvatarResponse> list = new ArrayList<>();
        for (Object[] row : AVATARS)
            list.add(new AvatarResponse(((Long) row[0]).longValue(), (String) row[1], "", 0));
        return success(list);
    }
}
