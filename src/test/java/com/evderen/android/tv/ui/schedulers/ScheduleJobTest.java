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
        StubServers.start();
        EvderenBridge.init(RuntimeEnvironment.getApplication());
        EvderenRepository repository = new EvderenRepository(null, null, null, RuntimeEnvironment.getApplication(), null, null);
        ReleaseCalendarMapper mapper = new ReleaseCalendarMapper(new MovieMapper(new GenreMapper()));
        LocalStore.addToWatchList(9001L);
        TvSchedulersViewModel viewModel = new TvSchedulersViewModel(new GetReleaseCalendarUseCase(repository, mapper), new GetLocalWatchListUseCase());

        List<?> items = null;
        for (int i = 0; i < 400 && items == null; i++) {
            ShadowLooper.idleMainLooper();
            items = (List<?>) viewModel.itemsState.getValue();
            Thread.sleep(50);
        }
        assertFalse(items.isEmpty());

        // The date strip: yesterday and the next seven days, today selected.
        List<Object> strip = EvderenBridge.getScheduleCalendarItems();
        assertEquals(8, strip.size());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), ((CalendarItem) strip.get(EvderenBridge.getScheduleTodayIndex())).date);
        int days = 0;
        boolean marked = false;
        for (Object date : strip) {
            List<?> grouped = viewModel.buildGroupedItems((CalendarItem) date);
            if (grouped.isEmpty()) continue;
            days++;
            String time = null;
            for (Object entry : grouped) {
                ReleaseCalendar item = (ReleaseCalendar) entry;
                if (item.id == -1L) {
                    time = item.datetime;
                } else {
                    assertEquals(time, item.datetime);
                    assertEquals(item.movie.id == 9001L, item.movie.inWatchList);
                    marked |= item.movie.inWatchList;
                }
            }
            assertEquals(-1L, ((ReleaseCalendar) grouped.get(0)).id);
        }
        assertTrue(days > 1);
        assertTrue(marked);
    }
}
