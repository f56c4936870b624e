/*
 * Plays one episode at a time and can move forward through a list of episodes. The launch extras
 * set the anime, episode, audio track, start position and an optional episode list. onCreate
 * builds the player and the control bindings, then loadEpisode asks for the stream and the intro
 * times at the same time, and play hands the stream to Media3 and starts a once-a-second tick that
 * shows or hides the skip button. When an episode ends, or next is pressed, playNext saves
 * progress, moves episode forward, zeroes the start position and reloads. Back on the remote
 * closes an open overlay or asks before exiting; onPause saves progress, and onDestroy stops the
 * tick and releases the player.
 */
package com.evderen.tv.ui.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evderen.tv.EvderenApp;
import com.evderen.tv.R;
import com.evderen.tv.data.ContinueWatchingManager;
import com.evderen.tv.data.HistoryManager;
import com.evderen.tv.data.api.AniSkipClient;
import com.evderen.tv.data.model.AniSkipResponse;
import com.evderen.tv.data.model.AnimeSummary;
import com.evderen.tv.data.model.AnivexaStreamResponse;
import com.evderen.tv.data.model.ContinueWatchingItem;
import com.evderen.tv.data.repository.AnimeRepository;
import com.evderen.tv.databinding.ActivityPlayerBinding;
import com.evderen.tv.databinding.LayoutPlayerControlBinding;
import com.evderen.tv.databinding.LayoutPlayerExitDialogBinding;
import com.evderen.tv.databinding.ViewPlayerSettingsOverlayBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Front end B's player: asks the repository for the episode's stream (the local server's proxied URL),
 * plays it with Media3, shows AniSkip's intro button, and on leaving records history and continue
 * watching. DetailActivity and EpisodeListActivity start it through {@link #start}.
 */
public class PlayerActivity extends AppCompatActivity {

    public static final String EXTRA_ANIME = "extra_anime";
    public static final String EXTRA_EPISODE = "extra_episode";
    public static final String EXTRA_AUDIO = "extra_audio";
    public static final String EXTRA_START_POSITION = "extra_start_position";
    public static final String EXTRA_EPISODES = "extra_episodes";

    /**
     * Speed labels for the settings list; a pick is turned into a rate by stripping the "x", so
     * each label must be a number followed by "x".
     */
    private static final List<String> SPEEDS = Arrays.asList("0.5x", "0.75x", "1x", "1.25x", "1.5x", "2x");

    private ActivityPlayerBinding binding;
    private LayoutPlayerControlBinding controls;
    private ExoPlayer player;
    private AnimeRepository repository;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AnimeSummary anime;
    private int episode;
    private String audio;
    private long startPosition;
    private List<Integer> episodes;
    /**
     * -1 means no intro is known, and the tick shows the button only when introEnd is above zero.
     */
    private double introStart = -1, introEnd = -1;
    /**
     * Index into SPEEDS of the option marked as chosen; 2 is "1x", the rate a new player starts
     * at.
     */
    private int speedIndex = 2;

    public static void start(Context context, AnimeSummary anime, int episode, String audio,
                             long startPositionMs, ArrayList<Integer> episodes) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(EXTRA_ANIME, anime);
        intent.putExtra(EXTRA_EPISODE, episode);
        // A null audio becomes "sub", because onCreate reads this extra back with no default.
        intent.putExtra(EXTRA_AUDIO, audio != null ? audio : "sub");
        intent.putExtra(EXTRA_START_POSITION, startPositionMs);
        // Optional; without it, nextEpisode falls back to the anime's episode count.
        if (episodes != null) intent.putIntegerArrayListExtra(EXTRA_EPISODES, episodes);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        anime = (AnimeSummary) getIntent().getSerializableExtra(EXTRA_ANIME);
        // Finishing before the player is built leaves player null, which the null checks in
        // saveProgress and onDestroy cover.
        if (anime == null) {
            finish();
            return;
        }
        episode = getIntent().getIntExtra(EXTRA_EPISODE, 1);
        audio = getIntent().getStringExtra(EXTRA_AUDIO);
        startPosition = getIntent().getLongExtra(EXTRA_START_POSITION, 0L);
        episodes = getIntent().getIntegerArrayListExtra(EXTRA_EPISODES);
        repository = EvderenApp.getInstance().getRepository();

        player = new ExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The spinner shows only while buffering, and reaching the end moves on to the
                // next episode by itself.
                binding.playerProgressBar.setVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
                if (state == Player.STATE_ENDED) playNext();
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                binding.playerProgressBar.setVisibility(View.GONE);
                // Playback errors are shown in the episode-name slot, because this screen has no
                // separate error view.
                controls.textEpisodeName.setText(error.getMessage());
            }
        });

        // The control views sit inside the PlayerView's controller layout, so they are bound from
        // it; loadEpisode writes to them, so this must come first.
        controls = LayoutPlayerControlBinding.bind(binding.playerView.findViewById(R.id.playControllerView));
        controls.buttonBack.setOnClickListener(v -> showExitDialog());
        controls.buttonPlayPause.setOnClickListener(v -> player.setPlayWhenReady(!player.getPlayWhenReady()));
        controls.buttonNextEpisode.setOnClickListener(v -> playNext());
        controls.buttonSettings.setOnClickListener(v -> showSettings());
        binding.btnSkipIntro.setOnClickListener(v -> {
            // AniSkip times are in seconds and seekTo takes milliseconds, so an intro ending at
            // 90.5 seeks to 90500.
            player.seekTo((long) (introEnd * 1000));
            binding.btnSkipIntro.setVisibility(View.GONE);
        });
        loadEpisode();
    }

    private void loadEpisode() {
        controls.textMovieName.setText(anime.getDisplayTitle());
        controls.textEpisodeName.setText("Episode " + episode + " (" + audio + ")");
        // The next button shows only when nextEpisode finds a positive episode number.
        controls.buttonNextEpisode.setVisibility(nextEpisode() > 0 ? View.VISIBLE : View.GONE);
        binding.playerProgressBar.setVisibility(View.VISIBLE);
        binding.btnSkipIntro.setVisibility(View.GONE);
        // Cleared so the last episode's intro times cannot show the button during the new episode.
        introStart = introEnd = -1;
        repository.getAnivexaStream(anime.getId(), audio, episode, new AnimeRepository.DataCallback<AnivexaStreamResponse>() {
            @Override
            public void onSuccess(AnivexaStreamResponse data) {
                // The reply can arrive after the screen has closed, so it is dropped then.
                if (isFinishing() || isDestroyed()) return;
                play(data);
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.playerProgressBar.setVisibility(View.GONE);
                controls.textEpisodeName.setText(message);
            }
        });
        // The skip times are fetched next to the stream, and neither request waits for the other.
        loadSkipTimes();
    }

    private void play(AnivexaStreamResponse stream) {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();
        // Headers that come with the stream are added to the player's HTTP requests for it.
        if (stream.getHeaders() != null) http.setDefaultRequestProperties(stream.getHeaders());
        MediaItem item = MediaItem.fromUri(Uri.parse(stream.getUrl()));
        MediaSource source = new DefaultMediaSourceFactory(http).createMediaSource(item);
        // Starts at startPosition in milliseconds, which is the resume point on the first load and
        // 0 after playNext.
        player.setMediaSource(source, startPosition);
        player.prepare();
        player.setPlayWhenReady(true);
        handler.post(skipIntroTick);
    }

    private void loadSkipTimes() {
        Integer malId = anime.getIdMal();
        // AniSkip looks episodes up by MAL id, so with no id the skip button never appears.
        if (malId == null || malId <= 0) return;
        // Records which episode asked, so a late answer for an earlier episode is ignored.
        final int forEpisode = episode;
        AniSkipClient.getService().getSkipTimes(malId, episode, Collections.singletonList("op"), 0)
                .enqueue(new Callback<AniSkipResponse>() {
                    @Override
                    public void onResponse(Call<AniSkipResponse> call, Response<AniSkipResponse> response) {
                        AniSkipResponse body = response.body();
                        // Example: a reply for episode 3 that arrives after episode 4 has started
                        // has forEpisode 3, not 4, and is dropped.
                        if (forEpisode != episode || body == null || !body.isFound() || body.getResults() == null) return;
                        for (AniSkipResponse.SkipTimeResult r : body.getResults()) {
                            // If several opening results come back, the last one wins.
                            if ("op".equals(r.getSkipType()) && r.getInterval() != null) {
                                introStart = r.getInterval().getStartTime();
                                introEnd = r.getInterval().getEndTime();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AniSkipResponse> call, Throwable t) {
                    }
                });
    }

    private final Runnable skipIntroTick = new Runnable() {
        @Override
        public void run() {
            if (player == null) return;
            double sec = player.getCurrentPosition() / 1000.0;
            // Example: with an intro from 30 to 120 s, 45.2 s shows the button and 120.0 s hides
            // it.
            boolean inIntro = introEnd > 0 && sec >= introStart && sec < introEnd;
            binding.btnSkipIntro.setVisibility(inIntro ? View.VISIBLE : View.GONE);
            // Runs again each second until onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    private int nextEpisode() {
        if (episodes != null) {
            // Example: with list [1, 2, 5], episode 2 gives 5; episode 5, or an episode not in the
            // list, gives -1.
            int i = episodes.indexOf(episode);
            return i >= 0 && i + 1 < episodes.size() ? episodes.get(i + 1) : -1;
        }
        Integer total = anime.getEpisodes();
        // An unknown total always allows a next episode; episode 12 of 12 gives -1.
        return total == null || episode < total ? episode + 1 : -1;
    }

    private void playNext() {
        int next = nextEpisode();
        // On the last episode nothing happens, so an ended episode just stays ended.
        if (next <= 0) return;
        // Saved before episode changes, so the entry records the episode that was being watched.
        saveProgress();
        episode = next;
        startPosition = 0;
        // Stopped first, so the old stream does not keep playing while the new URL loads.
        player.stop();
        loadEpisode();
    }

    private void showSettings() {
        ViewPlayerSettingsOverlayBinding overlay = ViewPlayerSettingsOverlayBinding.inflate(
                getLayoutInflater(), binding.overlayContainer, true);
        overlay.textSettingsTitle.setText("Speed");
        PlayerSettingsAdapter adapter = new PlayerSettingsAdapter(SPEEDS, speedIndex, (position, text) -> {
            speedIndex = position;
            // Example: "1.25x" becomes the rate 1.25.
            player.setPlaybackSpeed(Float.parseFloat(text.replace("x", "")));
            binding.overlayContainer.removeAllViews();
        });
        adapter.setOnNavigateUpListener(() -> binding.overlayContainer.removeAllViews());
        overlay.recyclerSettingsOptions.setLayoutManager(new LinearLayoutManager(this));
        overlay.recyclerSettingsOptions.setAdapter(adapter);
        overlay.buttonBackSettings.setOnClickListener(v -> binding.overlayContainer.removeAllViews());
        // Posted so focus is asked for after the list is laid out, which lets the remote move
        // through the options.
        overlay.recyclerSettingsOptions.post(overlay.recyclerSettingsOptions::requestFocus);
    }

    private void showExitDialog() {
        // Removes any settings overlay so only the dialog is shown.
        binding.overlayContainer.removeAllViews();
        LayoutPlayerExitDialogBinding dialog = LayoutPlayerExitDialogBinding.inflate(
                getLayoutInflater(), binding.overlayContainer, true);
        dialog.buttonPositive.setOnClickListener(v -> finish());
        dialog.buttonNegative.setOnClickListener(v -> binding.overlayContainer.removeAllViews());
        // Focus starts on the stay button, so pressing select at once does not close the player.
        dialog.buttonNegative.requestFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key acts only when released: it closes an overlay if one is open, and otherwise
        // asks before exiting.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (binding.overlayContainer.getChildCount() > 0) {
                binding.overlayContainer.removeAllViews();
            } else {
                showExitDialog();
            }
            return true;
        }
        // The back key's press-down is also swallowed, so the system never finishes the activity
        // on its own.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) return true;
        return super.dispatchKeyEvent(event);
    }

    /** Continue watching keeps the position; history keeps the episode. */
    private void saveProgress() {
        if (player == null || anime == null) return;
        long position = player.getCurrentPosition();
        // A negative duration (unknown) is clamped to 0, which gives 0 percent; 600000 ms of
        // 1440000 gives 41 with integer division.
        long duration = Math.max(0, player.getDuration());
        int percent = duration > 0 ? (int) (position * 100 / duration) : 0;
        ContinueWatchingManager.saveProgress(this, new ContinueWatchingItem(anime.getId(), anime, episode,
                position, duration, percent, "dub".equals(audio), System.currentTimeMillis()));
        HistoryManager.recordWatch(this, anime, episode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every exit path, including finish from the exit dialog, so the last position is
        // kept.
        saveProgress();
        if (player != null) player.pause();
    }

    @Override
    protected void onDestroy() {
        // Stops the tick before release, so it never reads a released player.
        handler.removeCallbacks(skipIntroTick);
        if (player != null) player.release();
        player = null;
        super.onDestroy();
    }
}
