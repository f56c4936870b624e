/*
 * Tests the My profile screen end to end under Robolectric against the stub servers.
 * openManageProfile registers a fresh account, launches TvActivity and walks host, My Board, My
 * profile. Each test then drives the screen through click and settleUntil. What the screen saved
 * is read back from the stub's /auth/v1/user endpoint with the cached access token. The sign-out
 * flush is checked with a REST GET after signing in again.
 */
package com.evderen.android.tv.ui.manage_profile

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.profile.TvProfileFragment
import app.ui.listeners.MenuTab
import app.ui.model.Avatar
import com.evderen.android.tv.R
import com.evderen.android.tv.ui.TvActivity
import com.evderen.android.tv.ui.host.TvHostFragment
import com.evderen.data.bridge.AuthBridge
import com.evderen.data.bridge.LocalStore
import com.evderen.data.bridge.Supa
import com.evderen.data.model.response.AvatarResponse
import com.evderen.start.TvStart.Screen
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import result.ResultSuccess
import stubs.StubServers

/**
 * My Board → My profile while signed in: the avatar grid comes from AuthBridge.avatars and Save
 * sends the chosen avatar with the user's name to the Supabase stub (nothing without a choice);
 * Sign out flushes the cloud outbox, ends the session and leaves for the host, signed out.
 */
@RunWith(RobolectricTestRunner::class)
class ManageProfileJobTest {
    /**
     * JUnit builds a new instance for each test, and both tests register this address, so nanoTime
     * keeps the two accounts apart.
     */
    private val email = "profile" + System.nanoTime() + "@example.com"

    @Test
    fun myProfileShowsTheAvatarsAndSavesTheChosenOne() {
        val screen = openManageProfile()
        // The profile fragment sits in the container view of the destination inside the main nav
        // host, two fragment managers down.
        val profile = screen.activity.supportFragmentManager()
            .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.findFragmentById(R.id.container) as TvProfileFragment
        @Suppress("UNCHECKED_CAST")
        val offered = ((AuthBridge.avatars() as ResultSuccess<*>).data as List<AvatarResponse>).map { it.id }
        val shown = profile.avatarAdapter.currentList.map { (it as Avatar).id }
        assertEquals(offered, shown)

        // Save with no avatar chosen sends nothing.
        click(screen, R.id.buttonSave)
        assertFalse(metadata().has("avatar_id"))
        // ShadowToast was reset in openManageProfile, so null means no toast has appeared since
        // then.
        assertNull(ShadowToast.getTextOfLatestToast())

        val recycler = screen.activity.findViewById<RecyclerView>(R.id.recyclerAvatar)!!
        // The third holder (position 2) only exists once the recycler has laid it out; its
        // viewBorder is what takes the click.
        recycler.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.viewBorder)!!.performClick()
        screen.settle()
        click(screen, R.id.buttonSave)
        // The save reaches the stub asynchronously, so the test keeps settling until avatar_id
        // appears, for at most 15 seconds.
        settleUntil(screen) { metadata().has("avatar_id") }
        assertEquals(shown[2], metadata().getLong("avatar_id"))
        // The name sent along is the one given at registration.
        assertEquals("Viewer", metadata().getString("name"))
        assertEquals("Profile saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signOutFlushesTheCloudAndEndsTheSession() {
        val screen = openManageProfile()
        // The row is added locally just before Sign out, so the cloud check below depends on the
        // sign-out flush sending it.
        LocalStore.addToWatchList(9003)
        click(screen, R.id.textSignOut)
        settleUntil(screen) { main(screen).currentDestination!!.id == R.id.host }
        assertFalse(AuthBridge.isLoggedIn())
        // Both the session and the cached login have to be gone, and the local list cleared as
        // well.
        assertNull(AuthBridge.cachedLogin())
        assertTrue(LocalStore.getWatchListIds().isEmpty())

        // The row added just before signing out reached the user's table in the cloud.
        assertTrue(AuthBridge.login(email, "secret1") is ResultSuccess<*>)
        // The new login's token reads the user's watchlist table. Spaces are stripped before
        // matching, so the JSON layout does not matter.
        val rows = Supa.request("GET", "/rest/v1/watchlist?select=movie_id", null, token(), null).body
        assertTrue(rows, rows.replace(" ", "").contains("{\"movie_id\":9003}"))
    }

    /** Signs up (signed in), starts the app and goes host → My Board → My profile. */
    private fun openManageProfile(): Screen {
        StubServers.start()
        // Register must succeed and leaves the session signed in, which My profile needs in order
        // to open rather than ask for sign-in.
        assertTrue(AuthBridge.register(email, "Viewer", "secret1") is ResultSuccess<*>)
        ShadowToast.reset()
        val screen = Screen(Robolectric.buildActivity(TvActivity::class.java).setup())
        main(screen).navigate(R.id.goToHost)
        screen.settle()
        val host = screen.activity.supportFragmentManager().findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as TvHostFragment
        // The tab is chosen by calling the host directly, not by key presses.
        host.onTabSelected(MenuTab.MY_BOARD)
        screen.settle()
        click(screen, R.id.buttonMyProfile)
        // The check lands on the manageProfile destination of the main graph.
        assertEquals(R.id.manageProfile, main(screen).currentDestination!!.id)
        return screen
    }

    /**
     * Casts to TvActivity to reach its supportFragmentManager from a plain Activity receiver.
     */
    private fun android.app.Activity.supportFragmentManager() = (this as TvActivity).supportFragmentManager

    private fun main(screen: Screen): NavController = Navigation.findNavController(screen.activity, R.id.nav_host_fragment)

    /** What the stub keeps of the signed-in user's profile. */
    private fun metadata(): JSONObject =
        Supa.request("GET", "/auth/v1/user", null, token(), null).json().getJSONObject("user_metadata")

    /**
     * The !! throws when no login is cached, so this is only called while signed in.
     */
    private fun token(): String = AuthBridge.cachedLogin()!!.data.access.token

    private fun click(screen: Screen, id: Int) {
        screen.activity.findViewById<View>(id)!!.performClick()
        screen.settle()
    }

    private fun settleUntil(screen: Screen, done: () -> Boolean) {
        // The loop stops when done is true or after 15 seconds. On timeout it returns quietly and
        // leaves the failure to the next assertion.
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) screen.settle()
    }
}
