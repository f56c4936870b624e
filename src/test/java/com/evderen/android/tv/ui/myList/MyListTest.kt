package com.evderen.android.tv.ui.myList

import android.os.Looper
import app.evderen.request.EvderenRepository
import app.mapper.GenreMapper
import app.mapper.MovieMapper
import app.movie.usecase.GetMoviesByGenreUseCase
import com.evderen.data.bridge.EvderenBridge
import com.evderen.domain.model.Movie
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import tv.mylist.MyListMoviesLoader
import androidx.leanback.widget.ListRow
import androidx.navigation.Navigation
import app.ui.listeners.MenuTab
import com.evderen.android.tv.R
import com.evderen.android.tv.ui.TvActivity
import com.evderen.android.tv.ui.host.TvHostFragment
import com.evderen.start.TvStart.Screen
import org.robolectric.Robolectric

/**
 * My List's view model: a title added to the watch list (as the detail screen adds it) is in the
 * list the screen shows, and the reload the screen runs when shown again no longer has it once
 * it is removed.
 */
@RunWith(RobolectricTestRunner::class)
class MyListTest {

    private fun shownIds(model: TvMyListViewModel): List<Long> {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val rows = model.selectedItemState.value as List<Pair<*, List<*>>>?
            if (rows != null) return rows.flatMap { it.second }.map { (it as Movie).id }
            Thread.sleep(10)
        }
        throw AssertionError("My List did not load")
    }

    @Test
    fun addedTitleShowsAndGoesWhenRemoved() {
        StubServers.start()
        EvderenBridge.init(RuntimeEnvironment.getApplication())
        val repository = EvderenRepository(null, null, null, RuntimeEnvironment.getApplication(), null, null)
        runBlocking { repository.addToWatchList(9001) }

        val model = TvMyListViewModel(GetMoviesByGenreUseCase(repository, MovieMapper(GenreMapper())), null)
        assertTrue(9001L in shownIds(model))

        runBlocking { repository.getRecommendations(9001) }
        (model.selectedItemState as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = null
        model.launch(true, MyListMoviesLoader(model, null) as Any as Function2<Any?, Any?, Any?>)
        assertTrue(9001L !in shownIds(model))
    }

    /** The My List tab of the host's menu: the title added to the watch list is in its row. */
    @Test
    fun myListTabShowsTheAddedTitle() {
        StubServers.start()
        EvderenBridge.init(RuntimeEnvironment.getApplication())
        val repository = EvderenRepository(null, null, null, RuntimeEnvironment.getApplication(), null, null)
        runBlocking { repository.addToWatchList(9003) }

        val screen = Screen(Robolectric.buildActivity(TvActivity::class.java).setup())
        Navigation.findNavController(screen.activity, R.id.nav_host_fragment).navigate(R.id.goToHost)
        screen.settle()
        val host = (screen.activity as TvActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as TvHostFragment
        host.onTabSelected(MenuTab.MY_LIST)
        screen.settle()
        assertTrue(9003L in cardIds(host))

        // Removed, and My List shown again after Home: the reload drops it (focus alone opens nothing).
        runBlocking { repository.getRecommendations(9003) }
        host.onTabSelected(MenuTab.HOME)
        screen.settle()
        host.onTabSelected(MenuTab.MY_LIST)
        screen.settle()
        assertTrue(9003L !in cardIds(host))
    }

    private fun cardIds(host: TvHostFragment): List<Long> {
        val list = host.childFragmentManager.findFragmentById(R.id.nested_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as TvMyListFragment
        return (0 until list.rowsAdapter.size()).flatMap { r ->
            val row = (list.rowsAdapter.get(r) as ListRow).adapter
            (0 until row.size()).map { (row.get(it) as Movie).id }
        }
    }
}
