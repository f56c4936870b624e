/*
 * Checks the trending list in two ways. The first test builds the view model by hand and reads its
 * first page without any screen. The second launches the whole program and opens the trending tab
 * from the menu. It then selects the row's last card, checks the row's size and clicks that card
 * to reach the detail screen. The two must agree on the first three ids.
 */
package com.evderen.android.tv.ui.trending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.evderen.request.EvderenRepository;
import app.mapper.GenreMapper;
import app.mapper.MovieMapper;
import app.movie.usecase.GetMovieUseCase;
import app.movie.usecase.SearchMoviesUseCase2;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.domain.model.Movie;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.listeners.MenuTab;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.schedulers.ScheduleJobTest;
import com.evderen.start.TvStart.Screen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.StubServers;

/** The trending job as far as it runs without the host screen: the view model's first page. */
@RunWith(RobolectricTestRunner.class)
public class TrendingJobTest {

    @Test
    public void firstPageHoldsTheStubsTitlesInTrendingOrder() throws Exception {
        StubServers.start();
        EvderenBridge.init(RuntimeEnvironment.getApplication());
        EvderenRepository repository = new EvderenRepository(null, null, null, RuntimeEnvironment.getApplication(), null, null);
        MovieMapper mapper = new MovieMapper(new GenreMapper());
        // Nothing is called on the view model after it is built, so it must start its first page
        // request on its own; the bridge is therefore initialised first.
        TvTrendingViewModel viewModel = new TvTrendingViewModel(new SearchMoviesUseCase2(repository, mapper), new GetMovieUseCase(repository, mapper));

        List<?> movies = null;
        // Polls at most 400 times with a 50 ms sleep, about 20 s in all; if listState never fills,
        // movies stays null and the loop below throws a NullPointerException instead of a clearer
        // assertion.
        for (int i = 0; i < 400 && movies == null; i++) {
            // Lets work queued on the main looper run, such as delivering the loaded page, before
            // listState is read.
            ShadowLooper.idleMainLooper();
            movies = (List<?>) viewModel.listState.getValue();
            Thread.sleep(50);
        }
        List<Long> ids = new ArrayList<>();
        // The list's elements are domain Movie objects; only their ids are compared.
        for (Object movie : movies) ids.add(((Movie) movie).id);
        // The stub's trending scores: 9007 350, 9001 310, 9003 280, 9010 120, 9009 90, 9011 60, ...
        assertEquals(List.of(9007L, 9001L, 9003L), ids.subList(0, 3));
    }

    @Test
    public void theScreenShowsTheTrendingRowAndACardOpensItsDetail() throws Exception {
        // An empty name makes launch resolve the manifest's launcher activity, as the splash test
        // does.
        Screen screen = Screen.launch("");
        NavController nav = ((NavHostFragment) ((FragmentActivity) screen.activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        // openTab moves through the menu to the trending tab and returns the fragment it shows.
        TvTrendingFragment fragment = (TvTrendingFragment) ScheduleJobTest.openTab(screen, nav, MenuTab.TRENDING);
        // Each settle advances the looper clock by 40 steps of 100 ms and sleeps about 1 s, so
        // this waits up to about 20 settles for the first row to appear.
        for (int i = 0; i < 20 && fragment.getRowsAdapter().size() == 0; i++) screen.settle();
        List<?> cards = ((ArrayObjectAdapter) ((ListRow) fragment.getRowsAdapter().get(0)).getAdapter()).unmodifiableList();
        List<Long> ids = new ArrayList<>();
        for (Object movie : cards) ids.add(((Movie) movie).id);
        assertEquals(List.of(9007L, 9001L, 9003L), ids.subList(0, 3));

        // Down the row to its last card: the row asks for the next page, and the stub's dozen titles stay.
        ListRowPresenter.ViewHolder row = (ListRowPresenter.ViewHolder) fragment.getRowsSupportFragment().getRowViewHolder(0);
        // Without laid-out children the grid cannot select a position, and
        // findViewHolderForAdapterPosition would return null.
        assertTrue(row.getGridView().getChildCount() > 0);
        // Selecting the last index (11 for twelve titles) is what makes the row ask for its next
        // page.
        row.getGridView().setSelectedPosition(cards.size() - 1);
        screen.settle();
        assertEquals(cards.size(), ((ListRow) fragment.getRowsAdapter().get(0)).getAdapter().size());

        ((ItemBridgeAdapter.ViewHolder) row.getGridView().findViewHolderForAdapterPosition(cards.size() - 1)).getViewHolder().view.performClick();
        screen.settle();
        assertEquals(R.id.movieDetail, nav.getCurrentDestination().getId());
        // BACK pops the detail screen and returns to the host destination that holds the tabs.
        screen.press("BACK");
        assertEquals(R.id.host, nav.getCurrentDestination().getId());
    }
}
