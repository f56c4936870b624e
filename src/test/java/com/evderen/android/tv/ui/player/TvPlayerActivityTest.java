package com.evderen.android.tv.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evderen.android.tv.R;
import com.evderen.data.bridge.EvderenBridge;
import com.evderen.tv.server.LocalApiServer;
import com.evderen.domain.model.anime.AnimeSubtitle;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.databinding.PlayerControlsBinding;
import com.evderen.start.TvStart;

import episode.EpisodeItem;
import player.PlayerIntentFactory;
import stubs.StubServers;

/**
 * The player started as the episode list starts it (PlayerIntentFactory's intent) against the stubs:
 * the stream prepared through the local proxy, next episode, the position saved on leaving and
 * offered on the next start, the skip button inside the title's intro, and the control bar's label under
 * the focused button.
 */
@RunWith(RobolectricTestRunner.class)
public class TvPlayerActivityTest {
    /** Iron Lotus, sub and dub: its intro runs from the start to 1:30, longer than the stubs' 12-second episodes. */
    private static final long TITLE = 9002L;
    private Application app;

    @Before
    public void setUp() {
        StubServers.start();
        app = RuntimeEnvironment.getApplication();
        EvderenBridge.init(app);
        // Robolectric's codec list starts empty in each test; ExoPlayer's cache of it would outlive the test.
        MediaCodecUtil.clearDecoderInfoCache();
    }

    /**
     * The device's video decoder: Robolectric has none, so the player would report every video track
     * unplayable. An H.264 entry up to 1080p stands in for it; nothing is decoded.
     */
    private static void installDecoder() {
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel41;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("stand-in.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{level})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
    }

    private ActivityController<TvPlayerActivity> start(long episodeId) {
        ActivityController<TvPlayerActivity> controller = launch(TITLE, episodeId, false);
        TvPlayerActivity activity = controller.get();
        await(() -> activity.getPlayerViewModel().currentEpisode.loaded
                && activity.getPlayerEngine().getCurrentMediaItem() != null);
        return controller;
    }

    private ActivityController<TvPlayerActivity> launch(long title, long episodeId, boolean dubbed) {
        Intent intent = PlayerIntentFactory.createIntent(app, title, "Iron Lotus", episodeId, "", 0,
                Collections.emptyList(), dubbed);
        return Robolectric.buildActivity(TvPlayerActivity.class, intent).setup();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void playsThroughTheProxyMovesToTheNextEpisodeAndResumesWhereLeft() {
        ActivityController<TvPlayerActivity> controller = start(-1L);
        TvPlayerActivity activity = controller.get();
        ExoPlayer player = activity.getPlayerEngine();
        assertEquals(1, activity.getPlayerViewModel().currentEpisode.number);
        String url = player.getCurrentMediaItem().localConfiguration.uri.toString();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + LocalApiServer.getPort() + "/proxy/"));
        assertTrue(player.getPlaybackState() != Player.STATE_IDLE);
        assertTrue(!player.getCurrentMediaItem().localConfiguration.subtitleConfigurations.isEmpty());

        activity.controlsBinding.nextEpisodeButton.performClick();
        await(() -> activity.getPlayerViewModel().currentEpisode.number == 2
                && String.valueOf(activity.getPlayerViewModel().currentEpisode.id).equals(player.getCurrentMediaItem().mediaId));
        long second = activity.getPlayerViewModel().currentEpisode.id;
        // Once the stream's length is known, the player leaves the episode 6 seconds in.
        await(() -> player.getDuration() > 0);
        player.seekTo(6_000L);
        await(() -> player.getCurrentPosition() >= 6_000L);
        controller.pause().stop().destroy();

        TvPlayerActivity again = start(second).get();
        assertEquals(second, again.getPlayerViewModel().currentEpisode.id);
        assertTrue(again.getPlayerViewModel().currentEpisode.position >= 6_000L);
        assertTrue(again.getPlayerEngine().getCurrentPosition() >= 6_000L);
    }

    @Test
    public void theSkipButtonShowsInsideTheIntroAndSeeksPastIt() {
        TvPlayerActivity activity = start(-1L).get();
        TextView skip = findText(activity.getWindow().getDecorView(), activity.getString(R.string.label_skip_intro));
        await(() -> skip.getVisibility() == View.VISIBLE);

        // Back hides the controller; OK then skips (the button hides) to the intro's end, past this short
        // episode: the player stops at the episode's end, or goes on to the next one if it was playing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(View.GONE, skip.getVisibility());
        assertTrue(ShadowToast.showedToast("Skipped"));
        ExoPlayer player = activity.getPlayerEngine();
        await(() -> player.getCurrentPosition() >= 11_000L || activity.getPlayerViewModel().currentEpisode.number == 2);
    }

    @Test
    public void movingTheFocusAlongTheControlsShowsEachButtonsLabelUnderIt() {
        // A TV is out of touch mode: the remote's arrows move the focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ActivityController<TvPlayerActivity> controller = start(-1L);
        TvStart.Screen screen = new TvStart.Screen(controller);
        PlayerControlsBinding controls = controller.get().controlsBinding;
        // The controller shown as a key shows it (focus on play), and kept up while the focus moves along it.
        StyledPlayerView playerView = controller.get().findViewById(R.id.playerView);
        playerView.setControllerShowTimeoutMs(0);
        playerView.showController();
        // Skip intro shows once AniSkip's times arrive in the background (Iron Lotus's intro covers the
        // episode): waited for, the walk is the same whenever they come. Up from play reaches it first.
        TextView skip = findText(controller.get().getWindow().getDecorView(), controller.get().getString(R.string.label_skip_intro));
        await(() -> skip.getVisibility() == View.VISIBLE);
        controls.playPauseButton.requestFocus();
        screen.press("DPAD_UP");
        assertEquals(skip, screen.focused());

        View[] buttons = {controls.settingsButton, controls.subtitleButton, controls.audioTrackButton, controls.episodeButton};
        int[] labels = {R.string.title_settings, R.string.title_subtitle, R.string.label_sub_or_dub, R.string.title_episode};
        TextView label = controls.actionText;
        for (int i = 0; i < buttons.length; i++) {
            screen.press(i == 0 ? "DPAD_UP" : "DPAD_LEFT");
            assertEquals(buttons[i], screen.focused());
            assertEquals(controller.get().getString(labels[i]), label.getText().toString());
            // Under the button, centred on it.
            assertTrue(label.getTop() >= buttons[i].getBottom());
            assertTrue(Math.abs(label.getLeft() + label.getRight() - buttons[i].getLeft() - buttons[i].getRight()) <= 2);
        }
        screen.press("DPAD_LEFT");
        assertEquals(controls.backButton, screen.focused());
    }

    @Test
    public void theSubtitleAndAudioPanesListTheEpisodesChoicesAndSwitchingTakesEffect() {
        TvPlayerActivity activity = start(-1L).get();
        ExoPlayer player = activity.getPlayerEngine();
        EpisodeItem episode = activity.getPlayerViewModel().currentEpisode;

        // Subtitles: "Off" and the episode's subtitles; a pick reloads the episode with it as the default track.
        activity.controlsBinding.subtitleButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1 + episode.subtitles.size(), rows(activity));
        AnimeSubtitle picked = null;
        for (AnimeSubtitle subtitle : episode.subtitles) {
            if (!isDefault(player, subtitle.label)) picked = subtitle;
        }
        String label = picked.label;
        findText(panel(activity), label).performClick();
        await(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0 && isDefault(player, label));

        // Audio: sub and dub; dub switches the episode to its dubbed stream.
        activity.controlsBinding.audioTrackButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, rows(activity));
        findText(panel(activity), activity.getString(R.string.label_dub)).performClick();
        String dub = episode.dubServers.get(0).url;
        await(() -> player.getCurrentMediaItem().localConfiguration.uri.toString().equals(dub));
    }

    @Test
    public void aTitleWithoutDubOrEpisodesSaysSo() {
        // Dub asked for a title with no dub (9003): its sub stream plays, with the message.
        TvPlayerActivity activity = launch(9003L, -1L, true).get();
        await(() -> ShadowToast.showedToast(activity.getString(R.string.msg_no_dubbed)));
        await(() -> activity.getPlayerEngine().getCurrentMediaItem() != null);
        assertEquals(activity.getPlayerViewModel().currentEpisode.subServers.get(0).url,
                activity.getPlayerEngine().getCurrentMediaItem().localConfiguration.uri.toString());

        // A title with no aired episode (9010) has no server to play.
        TvPlayerActivity none = launch(9010L, -1L, false).get();
        await(() -> ShadowToast.showedToast(none.getString(R.string.no_server_found)));
    }

    @Test
    public void theQualityPaneListsTheStreamsQualitiesAndAPickLimitsThePlayer() {
        installDecoder();
        TvPlayerActivity activity = start(-1L).get();
        // The stub's one rendition is 640x360: Auto and SD.
        await(() -> activity.getPlayerViewModel().queue.size() == 2);
        activity.controlsBinding.settingsButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, rows(activity));
        findText(panel(activity), activity.getString(R.string.label_quality_sd)).performClick();
        TrackSelectionParameters limits = activity.getPlayerEngine().getTrackSelectionParameters();
        assertEquals(360, limits.minVideoHeight);
        assertEquals(479, limits.maxVideoHeight);
    }

    private static View panel(TvPlayerActivity activity) {
        return activity.findViewById(R.id.container);
    }

    /** Rows of the open panel's list, laid out so that they can be clicked. */
    private static int rows(TvPlayerActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerSelection);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.getAdapter().getItemCount();
    }

    private static boolean isDefault(ExoPlayer player, String label) {
        for (MediaItem.SubtitleConfiguration config : player.getCurrentMediaItem().localConfiguration.subtitleConfigurations) {
            if (label.equals(config.label)) return (config.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0;
        }
        return false;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
