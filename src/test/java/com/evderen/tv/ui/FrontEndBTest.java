/*
 * Drives the TV screens in Robolectric with StubServers running behind them. It covers the main
 * screen's rows, key-driven search, schedule and My list; the detail screen's watch-list button
 * and episodes link; the episode grid starting the player; and the player's stream and saved
 * progress. controller() loads each activity by class name and sets it up, and settle() advances
 * the main looper while background answers arrive. Navigation is checked only through the next
 * started Intent's class name; the target screen is never run.
 */
package com.evderen.tv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.start.TvStart;
import com.evderen.tv.R;
import com.evderen.tv.data.ContinueWatchingManager;
import com.evderen.tv.data.HistoryManager;
import com.evderen.tv.data.WatchlistManager;
import com.evderen.tv.data.model.AnimeSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Front end B's screens through their own joins against the stubs: the main screen's rows and keyboard
 * search, the detail's watch list and episodes, the episode grid, and the player's stream and progress.
 * The activities are named, not imported, so these tests build while the screens wait for the Application.
 */
@RunWith(RobolectricTestRunner.class)
public class FrontEndBTest {

    /**
     * Only id 9002 and its title are set; the last two arguments are null.
     */
    private static final AnimeSummary IRON_LOTUS = AnimeSummary.createSimple(9002, "Iron Lotus", null, null);

    @Test
    public void mainShowsRowsAndSearchByKeysOpensDetail() throws Exception {
        TvStart.Screen screen = TvStart.Screen.launch("com.evderen.tv.ui.MainActivity");
        assertTrue(screen.text(), screen.text().contains("Trending now"));

        screen.activity.findViewById(R.id.item_nav_search).performClick();
        // A letter taken back before its results arrive leaves no loading spinner behind.
        screen.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X));
        screen.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        screen.settle();
        assertEquals(View.GONE, screen.activity.findViewById(R.id.pb_search_loading).getVisibility());
        screen.press("text:lotus");
        String text = screen.text();
        // Season 2 is shown and Starlight Courier is not, so the results follow the typed query
        // rather than a full catalogue.
        assertTrue(text, text.contains("Iron Lotus Season 2"));
        assertTrue(text, !text.contains("Starlight Courier"));

        RecyclerView results = screen.activity.findViewById(R.id.vgv_search_results);
        // A width above 0 means the first result's synopsis view was laid out, not just bound.
        assertTrue(results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_search_synopsis).getWidth() > 0);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity returns the Intent given to startActivity without running the
        // target, so only its component is compared.
        Intent next = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals("com.evderen.tv.ui.detail.DetailActivity", next.getComponent().getClassName());
    }

    @Test
    public void mainShowsTheScheduleAndMyList() throws Exception {
        TvStart.Screen screen = TvStart.Screen.launch("com.evderen.tv.ui.MainActivity");
        screen.activity.findViewById(R.id.item_nav_schedule).performClick();
        screen.settle();
        // A non-empty adapter after settle means schedule entries arrived and were bound.
        androidx.leanback.widget.VerticalGridView schedule = screen.activity.findViewById(R.id.recyclerReleaseCalendar);
        assertTrue(schedule.getAdapter().getItemCount() > 0);

        // The entry is saved through WatchlistManager before My list opens, so that screen has to
        // read saved entries when it is shown.
        WatchlistManager.addToWatchlist(screen.activity, IRON_LOTUS);
        screen.activity.findViewById(R.id.item_nav_my_list).performClick();
        screen.settle();
        assertTrue(screen.text(), screen.text().contains("Iron Lotus"));
    }

    @Test
    public void detailAddsToWatchListAndOpensEpisodes() throws Exception {
        Activity detail = start("com.evderen.tv.ui.detail.DetailActivity", new Intent().putExtra("extra_anime", IRON_LOTUS));
        // textOf gathers only visible TextView text, so Genres: must actually be on screen.
        assertTrue(textOf(detail), textOf(detail).contains("Genres:"));

        detail.findViewById(R.id.btn_add_watchlist).performClick();
        // The click's effect is checked at once, with no settle, so the save happens within the
        // click.
        assertTrue(WatchlistManager.isInWatchlist(detail, 9002));

        detail.findViewById(R.id.btn_more_episodes).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.evderen.tv.ui.episode.EpisodeListActivity", next.getComponent().getClassName());
    }

    @Test
    public void episodeListOpensThePlayerWithTheCategory() throws Exception {
        Activity list = start("com.evderen.tv.ui.episode.EpisodeListActivity",
                new Intent().putExtra("extra_anime", IRON_LOTUS).putExtra("extra_category", "dub"));
        RecyclerView episodes = list.findViewById(R.id.recyclerEpisode);
        assertEquals(12, episodes.getAdapter().getItemCount());

        // Position 2 is the third cell, so extra_episode must be 3, and the dub category given to
        // the grid must reach the player as extra_audio.
        episodes.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("com.evderen.tv.ui.player.PlayerActivity", next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("extra_episode", 0));
        assertEquals("dub", next.getStringExtra("extra_audio"));
    }

    @Test
    public void playerPreparesTheProxiedStreamAndLeavingRecordsProgress() throws Exception {
        // Sound of the Sea is not on reanime.to: its stream comes through the backup chain and /proxy/hls.
        AnimeSummary sea = AnimeSummary.createSimple(9008, "Sound of the Sea", null, null);
        Intent intent = new Intent().putExtra("extra_anime", sea).putExtra("extra_episode", 2)
                .putExtra("extra_audio", "sub").putIntegerArrayListExtra("extra_episodes", new ArrayList<>(Arrays.asList(1, 2)));
        ActivityController<? extends Activity> controller = controller("com.evderen.tv.ui.player.PlayerActivity", intent);
        Activity player = controller.get();
        Player media = ((PlayerView) player.findViewById(R.id.playerView)).getPlayer();
        // Each settle advances the looper by 4 s and sleeps 1 s; this repeats up to 20 times while
        // the player is idle or buffering and stops as soon as it leaves those states.
        for (int i = 0; i < 20 && (media.getPlaybackState() == Player.STATE_IDLE || media.getPlaybackState() == Player.STATE_BUFFERING); i++) settle();
        // The current item's URI must go through the /proxy/hls/ route, not to the upstream
        // address.
        assertTrue(String.valueOf(media.getCurrentMediaItem().localConfiguration.uri),
                media.getCurrentMediaItem().localConfiguration.uri.toString().contains("/proxy/hls/"));
        assertEquals(null, media.getPlayerError());
        assertTrue("state " + media.getPlaybackState(), media.getPlaybackState() == Player.STATE_READY || media.getPlaybackState() == Player.STATE_ENDED);
        assertTrue(media.getDuration() > 0);

        // Pausing and stopping the activity is where progress and history get written: afterwards
        // episode 2 is the saved episode, and 9008 is first in the history.
        controller.pause().stop();
        assertEquals(2, ContinueWatchingManager.getProgressForAnime(player, 9008).getEpisodeNumber());
        assertEquals(9008, HistoryManager.getHistoryList(player).get(0).getAnimeId());
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> controller(String name, Intent intent) throws Exception {
        stubs.StubServers.start();
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup();
    }

    private static Activity start(String name, Intent intent) throws Exception {
        Activity activity = controller(name, intent).get();
        // A settle after setup lets the screen's first loads arrive before the test reads any
        // views.
        settle();
        return activity;
    }

    /** Lets the repository's answers and the related titles' checks arrive. */
    private static void settle() throws InterruptedException {
        // 40 rounds, each moving the main looper's clock 100 ms forward and sleeping 25 ms of real
        // time: 4 s of looper time and about 1 s of wall time for background threads.
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    private static String textOf(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not visible skips its whole subtree; buttons count too, since they are
        // TextViews, and each contributes one line.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof android.widget.TextView) sb.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }
}
