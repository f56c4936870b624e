/*
 * Exercises AuthBridge's account and sync paths against the servers that StubServers starts. Each
 * test registers a fresh account whose email carries System.nanoTime(), so repeated runs never
 * reuse an address already in the server's user store. AuthBridge holds the session statically:
 * after a register or login it stays signed in until logout, and accessToken(), userId() and
 * LocalStore all act for that user.
 */
package com.evderen.data.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evderen.data.model.response.LoginResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import result.Failure;
import result.ResultSuccess;
import stubs.StubServers;

/** Sign-up, sign-in, sign-out and cloud sync against the Supabase project (the stub), through Supa. */
@RunWith(RobolectricTestRunner.class)
public class AuthBridgeTest {

    @Test
    public void registerSignsInAndWrongPasswordIsRefused() {
        StubServers.start();
        String email = "ann" + System.nanoTime() + "@example.test";
        Object registered = AuthBridge.register(email, "Ann", "secret1");
        // The message argument prints the returned object, so a failure shows what came back
        // instead of a bare false.
        assertTrue(String.valueOf(registered), registered instanceof ResultSuccess);
        // A successful register carries a LoginResponse with the user's email and the session's
        // access token.
        LoginResponse login = (LoginResponse) ((ResultSuccess<?>) registered).data;
        assertEquals(email, login.user.email);
        assertFalse(login.data.access.token.isEmpty());
        assertTrue(AuthBridge.isLoggedIn());

        AuthBridge.logout();
        assertFalse(AuthBridge.isLoggedIn());

        Object wrong = AuthBridge.login(email, "not-the-password");
        assertTrue(wrong instanceof Failure);
        // The refused sign-in is a Failure whose exception message is the text the user sees.
        assertEquals("Wrong email or password", ((Failure) wrong).exception.getMessage());

        Object again = AuthBridge.login(email, "secret1");
        assertTrue(String.valueOf(again), again instanceof ResultSuccess);
        // A successful login also leaves a cached LoginResponse behind.
        assertNotNull(AuthBridge.cachedLogin());
    }

    @Test
    public void watchListAddReachesTheCloudOfTheSignedInUser() throws Exception {
        StubServers.start();
        assertTrue(AuthBridge.register("bo" + System.nanoTime() + "@example.test", "Bo", "secret2") instanceof ResultSuccess);
        // The local add only reaches the cloud later, so the loop below polls instead of checking
        // once.
        LocalStore.addToWatchList(9002);
        String rows = "";
        // Polls every 100 ms for up to 15 s until the body mentions 9002; if it never does, the
        // assertion below fails on whatever body came last.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && !rows.contains("9002"); Thread.sleep(100)) {
            rows = Supa.request("GET", "/rest/v1/watchlist?select=movie_id", null, AuthBridge.accessToken(), null).body;
        }
        // Spaces are removed so the JSON layout does not matter; exactly one row, for 9002, must
        // be present.
        assertEquals("[{\"movie_id\":9002}]", rows.replace(" ", ""));
    }

    @Test
    public void signInPullsWhatAnotherDeviceSaved() throws Exception {
        StubServers.start();
        String email = "cy" + System.nanoTime() + "@example.test";
        assertTrue(AuthBridge.register(email, "Cy", "secret3") instanceof ResultSuccess);
        // Another device of the same user puts a title on the cloud's watch list.
        JSONObject row = new JSONObject().put("user_id", AuthBridge.userId()).put("movie_id", 9005).put("added", 1000);
        assertTrue(Supa.request("POST", "/rest/v1/watchlist", new JSONArray().put(row).toString(), AuthBridge.accessToken(), null).ok());
        AuthBridge.logout();
        // After sign-out the local list lacks 9005, so finding it later can only come from the
        // pull done at sign-in.
        assertFalse(LocalStore.isInWatchList(9005));

        assertTrue(AuthBridge.login(email, "secret3") instanceof ResultSuccess);
        assertTrue(LocalStore.isInWatchList(9005));
        AuthBridge.logout(); // signing out clears the library, so the next user starts empty
    }

    @Test
    public void accessTokenRefreshesTheSessionWhenUnderAMinuteRemains() throws Exception {
        StubServers.start();
        assertTrue(AuthBridge.register("cy" + System.nanoTime() + "@example.test", "Cy", "secret3") instanceof ResultSuccess);
        String old = AuthBridge.accessToken();
        long now = System.currentTimeMillis() / 1000L;
        // expires_at is in seconds; 90 s left is above the one-minute limit, so the old token must
        // come back unchanged.
        AuthBridge.store().edit().putLong("expires_at", now + 90).commit();
        assertEquals(old, AuthBridge.accessToken());

        // With 50 s left, under a minute, accessToken() must refresh the session and return a new
        // token.
        AuthBridge.store().edit().putLong("expires_at", now + 50).commit();
        String fresh = AuthBridge.accessToken();
        assertTrue(fresh != null && !fresh.equals(old));
        // The refreshed session moves the stored expiry more than 3000 s past now.
        assertTrue(AuthBridge.store().getLong("expires_at", 0L) > now + 3000);
        // The new token must be accepted by the auth server's user endpoint.
        assertTrue(Supa.request("GET", "/auth/v1/user", null, fresh, null).ok());
    }
}
