package com.evderen.data.bridge;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evderen.android.tv.R;

import com.evderen.tv.data.api.AniSkipClient;
import com.evderen.tv.data.model.AniSkipResponse;
import com.evderen.tv.server.AniListGate;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opening and ending skip for the player. setEpisode looks up the episode's skip times (AniSkip,
 * by the MAL id that AniList gives for the anime) in the background; while playback is inside
 * one of those intervals a "Skip intro" button shows over the player, and while the controller is
 * hidden OK on the remote (or a click on the button) jumps to the interval's end.
 */
public final class SkipHelper {
    private static final String TAG = "SkipHelper";

    private SkipHelper() {}

    /** {startMs, endMs} intervals of the current episode. */
    private static volatile List<long[]> intervals = new ArrayList<>();
    private static volatile String current = "";
    private static WeakReference<StyledPlayerView> playerView = new WeakReference<>(null);
    private static int consumedKey = -1;
    private static WeakReference<TextView> skipButton = new WeakReference<>(null);

    public static void setEpisode(long animeId, int episode) {
        final String key = animeId + ":" + episode;
        current = key;
        intervals = new ArrayList<>();
        Thread t = new Thread(() -> {
            try {
                JSONObject data = new JSONObject(AniListGate.mediaBasic((int) animeId)).optJSONObject("data");
                JSONObject media = data != null ? data.optJSONObject("Media") : null;
                int malId = media != null ? media.optInt("idMal", 0) : 0;
                if (malId <= 0) return;
                AniSkipResponse r = AniSkipClient.getService()
                        .getSkipTimes(malId, episode, Arrays.asList("op", "ed"), 0).execute().body();
                if (r == null || !r.isFound() || r.getResults() == null) return;
                List<long[]> found = new ArrayList<>();
                for (AniSkipResponse.SkipTimeResult s : r.getResults()) {
                    if (s.getInterval() == null) continue;
                    found.add(new long[]{(long) (s.getInterval().getStartTime() * 1000), (long) (s.getInterval().getEndTime() * 1000)});
                }
                if (key.equals(current)) intervals = found;
            } catch (Throwable e) {
                Log.w(TAG, "skip times unavailable for " + key + ": " + e);
            }
        }, "SkipHelper");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Finds the activity's player view, whose player the skip acts on, and lays the skip button
     * over it; twice a second the button shows while playback is inside an interval.
     */
    public static void attach(Activity activity) {
        playerView = new WeakReference<>(find(activity.getWindow().getDecorView()));
        TextView button = new TextView(activity);
        button.setText(R.string.label_skip_intro);
        button.setBackgroundResource(R.drawable.selector_button);
        int pad = activity.getResources().getDimensionPixelSize(R.dimen.dp_24);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setVisibility(View.GONE);
        button.setOnClickListener(v -> skip(activity));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        params.setMargins(0, 0, pad * 4, pad * 14); // above the controls' bottom bar (150dp), in line with their 48dp edge
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(button, params);
        skipButton = new WeakReference<>(button);
        button.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isDestroyed()) return;
                button.setVisibility(interval() != null ? View.VISIBLE : View.GONE);
                button.postDelayed(this, 500);
            }
        });
    }

    /** The interval that playback is inside (up to a second before its end), or null. */
    private static long[] interval() {
        StyledPlayerView view = playerView.get();
        Player player = view != null ? view.getPlayer() : null;
        if (player == null) return null;
        long pos = player.getCurrentPosition();
        for (long[] iv : intervals) {
            if (pos >= iv[0] && pos < iv[1] - 1000) return iv;
        }
        return null;
    }

    private static boolean skip(Activity activity) {
        long[] iv = interval();
        if (iv == null) return false;
        playerView.get().getPlayer().seekTo(iv[1]);
        TextView button = skipButton.get();
        if (button != null) button.setVisibility(View.GONE);
        Toast.makeText(activity, "Skipped", Toast.LENGTH_SHORT).show();
        return true;
    }

    /** True when the key was used for a skip (its ACTION_UP is then consumed too). */
    public static boolean onKey(Activity activity, KeyEvent event) {
        int code = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_UP && code == consumedKey) {
            consumedKey = -1;
            return true;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN
                || (code != KeyEvent.KEYCODE_DPAD_CENTER && code != KeyEvent.KEYCODE_ENTER)) return false;
        StyledPlayerView view = playerView.get();
        if (view == null || view.isControllerFullyVisible() || !skip(activity)) return false;
        consumedKey = code;
        return true;
    }

    private static StyledPlayerView find(View v) {
        if (v instanceof StyledPlayerView) return (StyledPlayerView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                StyledPlayerView f = find(g.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }
}
