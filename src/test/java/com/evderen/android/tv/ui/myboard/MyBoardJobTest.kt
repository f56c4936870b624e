/*
 * Walks My Board's buttons under Robolectric with the stub servers. Two history entries are
 * written through the repository taken from the app's Hilt component. The test then opens the
 * host, selects the My Board tab, and follows History, a card click, Clear history, Settings and
 * My profile, pressing BACK in between. current and host read the fragment on top of the main nav
 * host, and click presses a view and settles.
 */
package com.evderen.android.tv.ui.myboard

import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.di.ActivityEntryPoint
import app.evderen.request.EvderenRepository
import app.evderen.request.UpdateEntityCoroutine
import app.history2.HistoryEntity
import app.ui.listeners.MenuTab
import com.evderen.android.tv.R
import com.evderen.android.tv.ui.TvActivity
import com.evderen.android.tv.ui.history.TvHistoryFragment
import com.evderen.android.tv.ui.host.TvHostFragment
import com.evderen.data.bridge.AuthBridge
import com.evderen.domain.model.Movie
import com.evderen.start.TvStart.Screen
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServers

/**
 * My Board as the host's side menu opens it: History lists the titles opened, newest first, a click
 * on one opens it, and "Clear history" empties it (a focused title only shows its info); Settings
 * opens the settings; My profile asks a signed-out viewer to sign in by code.
 */
@RunWith(RobolectricTestRunner::class)
class MyBoardJobTest {

    @Test
    fun boardButtonsReachHistorySettingsAndSignIn() {
        StubServers.start()
        // Signed out, so My profile at the end must lead to codeLogin.
        AuthBridge.logout()
        val app = RuntimeEnvironment.getApplication()
        // The application is the Hilt-generated one, so its component hands out the repository the
        // app's own screens get.
        val graph = (app as GeneratedComponentManager<*>).generatedComponent() as ActivityEntryPoint
        val repository = graph.moviesRepositoryProvider.get() as EvderenRepository
        runBlocking {
            // The entries differ in id, name, year and last value; History must list the second
            // entry first.
            repository.UpdateEntityCoroutine(HistoryEntity(9001, "Older", "tv", "", "Action", "PG-13", "HD", "", 2020, 1_000))
            repository.UpdateEntityCoroutine(HistoryEntity(9002, "Newest", "tv", "", "Action", "PG-13", "HD", "", 2021, 2_000))
        }

        val screen = Screen(Robolectric.buildActivity(TvActivity::class.java).setup())
        val main: NavController = Navigation.findNavController(screen.activity, R.id.nav_host_fragment)
        main.navigate(R.id.goToHost)
        screen.settle()
        host(screen).onTabSelected(MenuTab.MY_BOARD)
        screen.settle()

        click(screen, R.id.buttonHistory)
        assertEquals(R.id.history, main.currentDestination!!.id)
        val history = current(screen) as TvHistoryFragment
        val row = history.rowsAdapter.get(0) as ListRow
        // The first row's cards must come out as Newest then Older.
        assertEquals(listOf("Newest", "Older"), (0 until row.adapter.size()).map { (row.adapter.get(it) as Movie).name })
        // A click on a card opens its title.
        val cards = (history.rowsSupportFragment.getRowViewHolder(0) as ListRowPresenter.ViewHolder).gridView
        (cards.findViewHolderForAdapterPosition(0) as ItemBridgeAdapter.ViewHolder).viewHolder.view.performClick()
        screen.settle()
        // A click on the first card moves the main graph to the detail destination.
        assertEquals(R.id.movieDetail, main.currentDestination!!.id)
        // BACK returns from the detail to History.
        screen.press("BACK")
        // The !! fails the test if the clear-history view is not bound.
        history.clearHistoryBinding!!.textView.performClick()
        screen.settle()
        // After the click, the view model's history flow must be an empty list.
        assertTrue((history.viewModel.historyFlow.value as List<*>).isEmpty())

        // BACK leaves History for the host, where the board's buttons can be found again.
        screen.press("BACK")
        click(screen, R.id.buttonSettings)
        assertEquals(R.id.settings, main.currentDestination!!.id)
        screen.press("BACK")
        click(screen, R.id.buttonMyProfile)
        // Signed out, My profile goes to code sign-in instead of the profile screen.
        assertEquals(R.id.codeLogin, main.currentDestination!!.id)
    }

    /**
     * The primary navigation fragment of the main nav host, which is whichever destination is on
     * top.
     */
    private fun current(screen: Screen) =
        (screen.activity as TvActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment

    private fun host(screen: Screen) = current(screen) as TvHostFragment

    /** The remote's OK on one of the board's buttons. */
    private fun click(screen: Screen, id: Int) {
        // The !! throws when the id is not in the activity's current view tree.
        screen.activity.findViewById<android.view.View>(id)!!.performClick()
        screen.settle()
    }
}
