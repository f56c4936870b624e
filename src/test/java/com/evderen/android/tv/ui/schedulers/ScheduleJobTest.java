/*
 * Tests the release schedule at two levels. The first test builds TvSchedulersViewModel directly
 * against the stub servers, polls until itemsState holds a list, and walks the date strip from
 * EvderenBridge. For each day it checks the output of buildGroupedItems: a header entry with id -1
 * carries a time, and every entry after it shares that time. The second test launches the app,
 * opens the schedule tab through openTab, clicks each date on the grid, and compares the release
 * adapter with buildGroupedItems until it finds the card of title 9001. That title is put on the
 * local watch list beforehand. openTab is also used by the search tests.
 */
package com.evderen.android.tv.ui.schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.evderen.request.EvderenRepository;
import app.mapper.GenreMapper;
import app.mapper.MovieMapper;
import app.mapper.ReleaseCalendarMapper;
import app.movie.usecase.GetReleaseCalendarUseCase;
import app.ui.model.CalendarItem;
import app.ui.model.ReleaseCalendar;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.bridge.LocalStore;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.schedule.DateAdapter;
import app.schedule.ScheduleAdapter;
import app.ui.listeners.MenuTab;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.host.TvHostFragment;
import com.evderen.start.TvStart.Screen;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.StubServers;
import usecase.GetLocalWatchListUseCase;

/**
 * The schedule job as far as it runs without the host screen: the view model loads the release
 * calendar and a picked date gives that day's episodes, each time under its own header; a title on the
 * watch list is marked.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobTest {

    @Test
    public void aPickedDateShowsThatDaysEpisodesGroupedByTime() throws Exception {
        // The stub servers start before the bridge is initialised, so the repository's requests go
        // to them.
        StubServers.start();
        EvderenBridge.init(RuntimeEnvironment.getApplication());
        EvderenRepository repository = new EvderenRepository(null, null, null, RuntimeEnvironment.getApplication(), null, null);
        ReleaseCalendarMapper mapper = new ReleaseCalendarMapper(new MovieMapper(new GenreMapper()));
        // The title is added before the view model is built, so the watch-list use case it
        // receives can already see the title.
        LocalStore.addToWatchList(9001L);
        TvSchedulersViewModel viewModel = new TvSchedulersViewModel(new GetReleaseCalendarUseCase(repository, mapper), new GetLocalWatchListUseCase());

        List<?> items = null;
        // Polls at most 400 times with a 50 ms sleep, about 20 seconds, idling the main looper
        // each round so that posted state updates land; if items is still null afterwards, the
        // isEmpty call fails the test.
        for (int i = 0; i < 400 && items == null; i++) {
            ShadowLooper.idleMainLooper();
            items = (List<?>) viewModel.itemsState.getValue();
            Thread.sleep(50);
        }
        assertFalse(items.isEmpty());

        // The date strip: yesterday and the next seven days, today selected.
        List<Object> strip = EvderenBridge.getScheduleCalendarItems();
        assertEquals(8, strip.size());
        // The entry at today's index must carry today's day of the month; for example, on the 15th
        // its date must be 15.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), ((CalendarItem) strip.get(EvderenBridge.getScheduleTodayIndex())).date);
        int days = 0;
        boolean marked = false;
        for (Object date : strip) {
            List<?> grouped = viewModel.buildGroupedItems((CalendarItem) date);
            // Days without releases are skipped, so days counts only dates that have at least one
            // group.
            if (grouped.isEmpty()) continue;
            days++;
            // time is reset for each day, so an episode that comes before any header is compared
            // with null and fails.
            String time = null;
            for (Object entry : grouped) {
                ReleaseCalendar item = (ReleaseCalendar) entry;
                // Header rows use id -1 and hold the group's time in datetime; every later row
                // must repeat that time until the next header.
                if (item.id == -1L) {
                    time = item.datetime;
                } else {
                    assertEquals(time, item.datetime);
                    if (item.movie.id == 9001L) assertTrue(item.movie.inWatchList); // other tests may list more
                    marked |= item.movie.inWatchList;
                }
            }
            // A non-empty day must open with a header, never with an episode.
            assertEquals(-1L, ((ReleaseCalendar) grouped.get(0)).id);
        }
        // More than one day must have releases, so grouping is checked across several dates and
        // not just one.
        assertTrue(days > 1);
        assertTrue(marked);
    }

    @Test
    public void theScreenShowsTheDateStripAndAPickedDaysCardsAndACardOpensItsDetail() throws Exception {
        // The watch-list entry is added before launch, so the screen's first load already includes
        // it.
        LocalStore.addToWatchList(9001L);
        Screen screen = Screen.launch("");
        NavController nav = ((NavHostFragment) ((FragmentActivity) screen.activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        TvSchedulersFragment fragment = (TvSchedulersFragment) openTab(screen, nav, MenuTab.SCHEDULERS);
        // Settles at most 40 times until the view model has delivered its items.
        for (int i = 0; i < 40 && fragment.getViewModel().itemsState.getValue() == null; i++) screen.settle();
        DateAdapter dates = fragment.getScheduleAdapter();
        // The holder's value is the release grid's adapter, so it is cast to ScheduleAdapter.
        ScheduleAdapter releases = (ScheduleAdapter) fragment.dateAdapterHolder.getValue();
        assertEquals(8, dates.getItemCount());
        assertEquals(EvderenBridge.getScheduleTodayIndex(), dates.todayIndex);
        assertTrue(screen.text().contains(((CalendarItem) dates.dates.get(dates.todayIndex)).dayOfWeek));

        // Pick each date on the strip: the release grid shows that day's episodes under their times.
        View marked = null;
        for (int i = 0; i < dates.getItemCount(); i++) {
            // Selecting the position first makes the grid lay out that item, because
            // findViewHolderForAdapterPosition returns null for items that are not bound.
            fragment.getBinding().dateGrid.setSelectedPosition(i);
            screen.settle();
            fragment.getBinding().dateGrid.findViewHolderForAdapterPosition(i).itemView.performClick();
            screen.settle();
            // The adapter's todayIndex follows the clicked date, not only the current day.
            assertEquals(i, dates.todayIndex);
            // The release grid must show exactly what buildGroupedItems gives for the picked date.
            assertEquals(fragment.getViewModel().buildGroupedItems((CalendarItem) dates.dates.get(i)), releases.items);
            // The search stops at the first card of title 9001, and the same selection step as
            // above makes sure its view holder is bound.
            for (int j = 0; j < releases.items.size() && marked == null; j++) {
                ReleaseCalendar item = (ReleaseCalendar) releases.items.get(j);
                if (item.id != -1L && item.movie.id == 9001L) {
                    fragment.getBinding().releaseGrid.setSelectedPosition(j);
                    screen.settle();
                    marked = fragment.getBinding().releaseGrid.findViewHolderForAdapterPosition(j).itemView;
                }
            }
            // The first date with the marked card ends the loop; if no date has the card, marked
            // stays null and the badge check below fails with an exception.
            if (marked != null) break;
        }
        // A title on the watch list wears the My List badge; its card opens the detail.
        assertEquals(View.VISIBLE, marked.findViewById(R.id.textMyList).getVisibility());
        marked.performClick();
        screen.settle();
        assertEquals(R.id.movieDetail, nav.getCurrentDestination().getId());
    }

    /** The host, as sign-in leaves it, with the side menu's tab picked: the tab's screen. */
    public static Fragment openTab(Screen screen, NavController nav, MenuTab tab) {
        // Goes straight to the host destination, the way sign-in leaves the app, without going
        // through the login screens.
        nav.navigate(R.id.goToHost);
        screen.settle();
        TvHostFragment host = (TvHostFragment) ((NavHostFragment) ((FragmentActivity) screen.activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        // Calls the tab handler directly instead of moving focus through the side menu.
        host.onTabSelected(tab);
        screen.settle();
        // The tab's screen lives in the host's nested navigation host, so it is found through two
        // levels of child fragment managers.
        return ((NavHostFragment) host.getChildFragmentManager().findFragmentById(R.id.nested_nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
