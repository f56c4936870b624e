package com.evderen.android.tv.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.tv.server.LocalApiServer;
import com.squareup.moshi.Moshi;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.evderen.request.EvderenRepository;
import app.mapper.EpisodeDetailMapper;
import app.mapper.EpisodeListMapper;
import app.mapper.SubtitleMapper;
import app.movie.usecase.GetEpisodeDetailUseCase;
import app.movie.usecase.GetEpisodesUseCase;
import app.movie.usecase.GetNowPlayingUseCase;
import app.movie.usecase.PlayerPreferenceStore;
import app.nativeconfig.NativeConfig;
import app.player.tasks.LoadServerList;
import app.preference.EncryptedPreference;
import app.user.ContinueWatchUseCase;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import stubs.StubServers;

/**
 * The player's episode jobs under the activity, against the stubs: the episode list of a title,
 * the selected episode's stream through the local proxy with its subtitles, next episode, and the
 * position saved on leaving and offered on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class TvPlayerViewModelTest {
    private static final long TITLE = 9001L;
    private Application app;

    @Before
    public void setUp() {
        StubServers.start();
        app = RuntimeEnvironment.getApplication();
        EvderenBridge.init(app);
    }

    private TvPlayerViewModel start(long episodeId) {
        EvderenRepository repository = new EvderenRepository(null, null, null, app, null,
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
        EncryptedPreference preference = new EncryptedPreference(
                app.getSharedPreferences("player-test", Context.MODE_PRIVATE), new Moshi.Builder().build());
        TvPlayerViewModel model = new TvPlayerViewModel(new GetEpisodesUseCase(repository, new EpisodeListMapper()),
                new GetEpisodeDetailUseCase(repository, new EpisodeDetailMapper(new SubtitleMapper())),
                new ContinueWatchUseCase(), new PlayerPreferenceStore(preference), app,
                new GetNowPlayingUseCase(repository), NativeConfig.INSTANCE);
        // As TvPlayerActivity starts it from the PlayerIntentFactory extras.
        model.loadEpisode(false, new LoadServerList(model, TITLE, "Lotus", "", 0, Collections.emptyList(), episodeId));
        await(() -> model.currentEpisode.loaded);
        return model;
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void playsThroughTheProxyMovesToTheNextEpisodeAndResumesWhereLeft() throws Exception {
        TvPlayerViewModel first = start(-1L);
        assertEquals(1, first.currentEpisode.number);
        String url = first.currentEpisode.server.url;
        assertTrue(url, url.startsWith("http://127.0.0.1:" + LocalApiServer.getPort() + "/proxy/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("#EXTM3U"));
        }
        assertFalse(first.currentEpisode.subtitles.isEmpty());
        assertTrue(first.hasNextEpisode());

        first.advanceToNextEpisode(false);
        await(() -> first.currentEpisode.number == 2 && first.currentEpisode.loaded);
        long second = first.currentEpisode.id;
        first.persistProgress(90_000L, 1_440_000L);

        TvPlayerViewModel again = start(second);
        assertEquals(second, again.currentEpisode.id);
        assertEquals(90_000L, again.currentEpisode.position);
    }
}
