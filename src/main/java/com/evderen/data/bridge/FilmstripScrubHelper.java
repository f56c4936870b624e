/*
 * Adds a D-pad driven filmstrip preview on top of a video player's controls. attach binds views
 * looked up by resource name in the current activity, inserts a dimming layer under the controls
 * and a full-window strip view, and registers lifecycle callbacks once. onKey takes a fresh left
 * or right press on the focused play button to open the preview through begin, which pauses
 * playback and moves a target position 10 seconds per step, while REFRESH redraws five thumbnails
 * around that target every 250 ms. Releasing a confirm key seeks to the target, and back, up or
 * down cancels, both through finish. All state is static and shared by every method.
 */
package com.evderen.data.bridge;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import java.io.InputStream;
import java.lang.reflect.Method;

/**
 * Filmstrip preview scrubbing for the player controls.
 *
 * Hardware keys on the play button open the preview; the player only seeks once the preview is
 * confirmed.
 */
public final class FilmstripScrubHelper {

    private static final String TAG = "FilmstripScrub";

    /**
     * Main-looper handler, used only to schedule REFRESH while the preview is open.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Key codes whose ACTION_DOWN this class consumed. The matching ACTION_UP is also consumed and
     * clears the entry, so the up event of a key that opened or drove the preview never reaches
     * the player controls.
     */
    private static final SparseBooleanArray OWNED_KEYS = new SparseBooleanArray();
    /**
     * Cached result of isTestBuild: null until the first call, then fixed for the life of the
     * process.
     */
    private static Boolean testBuild;

    private static Activity activity;
    private static View timeBar;
    private static View playButton;
    private static View nextButton;
    private static StripView strip;
    private static View dimLayer;

    /**
     * True from a successful begin until finish. Most paths return early while it is false.
     */
    private static boolean active;
    /**
     * Playback state captured in begin; a cancelling finish restores it.
     */
    private static boolean wasPlaying;
    /**
     * Keeps the lifecycle callbacks to one registration per process even though attach runs for
     * each new activity. The callbacks compare against whatever activity is current at the time
     * they fire.
     */
    private static boolean lifecycleRegistered;
    /**
     * Preview position in milliseconds, kept inside clamp's range of 0 to duration - 1.
     */
    private static long target;
    private static long duration;
    /**
     * Uptime of the last applied step, used to limit held-key repeats to one step per 100 ms.
     */
    private static long lastStep;

    /**
     * Reschedules itself every 250 ms so thumbnails that were still loading get drawn. If the
     * activity is finishing or the strip has left the window, it ends the preview without seeking
     * and stops.
     */
    private static final Runnable REFRESH = new Runnable() {
        @Override
        public void run() {
            if (!active) return;
            if (activity == null || activity.isFinishing() || !strip.isAttachedToWindow()) {
                finish(false, false, false);
                return;
            }
            refresh();
            MAIN.postDelayed(this, 250L);
        }
    };

    /**
     * Returns true when the asset opens. Any exception, including a missing asset, gives false,
     * and the result is cached so the assets are checked only once.
     */
    static boolean isTestBuild(Activity current) {
        if (testBuild == null) {
            try (InputStream ignored = current.getAssets().open("filmstrip-test.enabled")) {
                testBuild = true;
            } catch (Exception ignored) {
                testBuild = false;
            }
        }
        return testBuild;
    }

    /**
     * Does nothing when this activity already has a strip. Otherwise release runs first, so views
     * from an earlier activity are dropped before new ones are bound. If the play button or time
     * bar is missing, the method returns with strip still null, and onKey then passes every key
     * through.
     */
    static void attach(Activity current, View currentTimeBar) {
        if (activity == current && strip != null) return;
        release();
        activity = current;
        timeBar = currentTimeBar;
        playButton = find("buttonPlayPause");
        nextButton = find("buttonNextEpisode");
        for (String identifier : new String[] {"exo_rew", "exo_ffwd"}) {
            View view = find(identifier);
            if (view != null) {
                view.setVisibility(View.GONE);
                view.setFocusable(false);
                view.setEnabled(false);
            }
        }
        if (playButton == null || timeBar == null) {
            Log.e(TAG, "Missing play button or timeline");
            return;
        }
        // The dim layer goes in at index 0, so it draws beneath the existing controller children.
        ViewGroup controllerView = (ViewGroup) find("playControllerView");
        dimLayer = new EdgeDimView(activity);
        dimLayer.setFocusable(false);
        dimLayer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        dimLayer.setAlpha(0f);
        dimLayer.setVisibility(View.GONE);
        controllerView.addView(dimLayer, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // Makes play and next neighbours for focus, so down from play reaches next and up or left
        // returns.
        if (nextButton != null) {
            playButton.setNextFocusDownId(nextButton.getId());
            playButton.setNextFocusRightId(nextButton.getId());
            playButton.setNextFocusForwardId(nextButton.getId());
            nextButton.setNextFocusLeftId(playButton.getId());
            nextButton.setNextFocusUpId(playButton.getId());
        }
        // The strip is added to the decor view so it can span the whole window, and 32dp of
        // elevation lifts it above the controls. It draws nothing while the preview is inactive.
        strip = new StripView(activity);
        strip.setVisibility(View.GONE);
        strip.setFocusable(false);
        strip.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(strip,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        strip.setElevation(32f * activity.getResources().getDisplayMetrics().density);
        if (!lifecycleRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity created, Bundle state) {}
                @Override public void onActivityStarted(Activity started) {}
                @Override public void onActivityResumed(Activity resumed) {}
                @Override public void onActivityPaused(Activity paused) {
                    // Pausing the bound activity cancels the preview without seeking or restoring
                    // playback.
                    if (paused == activity) finish(false, false, false);
                }
                @Override public void onActivityStopped(Activity stopped) {}
                @Override public void onActivitySaveInstanceState(Activity saved, Bundle state) {}
                @Override public void onActivityDestroyed(Activity destroyed) {
                    if (destroyed == activity) release();
                }
            });
            lifecycleRegistered = true;
        }
        Log.i(TAG, "Test controls attached");
    }

    /**
     * Resolves a view by resource name in the app's package. It returns null when the name is not
     * defined (id 0), or whatever findViewById gives when the view is not in the layout.
     */
    private static View find(String identifier) {
        int id = activity.getResources().getIdentifier(identifier, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }

    /**
     * Returns true when the event is consumed. Holding right on the focused play button works like
     * this: the first down opens the preview without stepping, then the first repeat steps,
     * because lastStep is 0. Later repeats step at most every 100 ms.
     */
    static boolean onKey(Activity current, KeyEvent event) {
        if (current != activity || strip == null) return false;
        int code = event.getKeyCode();
        boolean confirm = code == KeyEvent.KEYCODE_DPAD_CENTER
                || code == KeyEvent.KEYCODE_ENTER
                || code == KeyEvent.KEYCODE_NUMPAD_ENTER
                || code == KeyEvent.KEYCODE_BUTTON_A;
        boolean navigation = code == KeyEvent.KEYCODE_DPAD_LEFT
                || code == KeyEvent.KEYCODE_DPAD_RIGHT
                || code == KeyEvent.KEYCODE_DPAD_UP
                || code == KeyEvent.KEYCODE_DPAD_DOWN;
        boolean escape = code == KeyEvent.KEYCODE_BACK;
        boolean media = code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || code == KeyEvent.KEYCODE_MEDIA_PLAY
                || code == KeyEvent.KEYCODE_MEDIA_PAUSE
                || code == KeyEvent.KEYCODE_MEDIA_REWIND
                || code == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
        // A key's up event is consumed only if its down was owned. An owned confirm key that is
        // not cancelled commits on release rather than on press, and playback is restored.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            boolean owned = OWNED_KEYS.get(code);
            OWNED_KEYS.delete(code);
            if (owned && active && confirm && !event.isCanceled()) finish(true, true, false);
            return owned;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        // Swallows repeats of a still-held owned key after the preview has closed, or after begin
        // declined to open it.
        if (!active && OWNED_KEYS.get(code)) return true;
        if (!active) {
            // Only a fresh left or right press, with the play button focused and shown, opens the
            // preview.
            if (event.getRepeatCount() != 0
                    || (code != KeyEvent.KEYCODE_DPAD_RIGHT && code != KeyEvent.KEYCODE_DPAD_LEFT)
                    || activity.getCurrentFocus() != playButton
                    || !playButton.isShown()) return false;
            OWNED_KEYS.put(code, true);
            begin();
            return true;
        }
        // While the preview is active, other keys pass through. Play, pause and play/pause are
        // owned and swallowed with no action.
        if (!(navigation || confirm || escape || media)) return false;
        OWNED_KEYS.put(code, true);
        // Back, up and down cancel and restore playback. Down also asks for focus on the next
        // button.
        if (escape || code == KeyEvent.KEYCODE_DPAD_UP || code == KeyEvent.KEYCODE_DPAD_DOWN) {
            finish(false, true, code == KeyEvent.KEYCODE_DPAD_DOWN);
            return true;
        }
        if (code == KeyEvent.KEYCODE_DPAD_LEFT || code == KeyEvent.KEYCODE_DPAD_RIGHT
                || code == KeyEvent.KEYCODE_MEDIA_REWIND || code == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            long now = SystemClock.uptimeMillis();
            // A first press always steps. Example: target 30000 with left gives 20000, while
            // target 5000 with left gives clamp(-5000) = 0.
            if (event.getRepeatCount() == 0 || now - lastStep >= 100L) {
                int direction = code == KeyEvent.KEYCODE_DPAD_LEFT
                        || code == KeyEvent.KEYCODE_MEDIA_REWIND ? -1 : 1;
                target = clamp(target + direction * 10_000L);
                lastStep = now;
                refresh();
            }
        }
        return true;
    }

    /**
     * Needs a positive duration; otherwise it shows a toast and the preview stays closed. If
     * pausing fails, it returns before active is set, so nothing is shown.
     */
    private static void begin() {
        duration = ScrubThumbnailHelper.getPlayerDuration();
        if (duration <= 0L) {
            Toast.makeText(activity, "Seeking is not available yet", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            wasPlaying = playing();
            if (wasPlaying) setPlaying(false);
        } catch (Exception error) {
            Log.e(TAG, "Cannot pause for preview", error);
            return;
        }
        ScrubThumbnailHelper.cancelSettle();
        target = clamp(ScrubThumbnailHelper.getPlayerPosition());
        active = true;
        lastStep = 0L;
        // Controls stay visible for the whole preview; finish releases this hold.
        ScrubThumbnailHelper.holdControlsVisible(true);
        strip.setVisibility(View.VISIBLE);
        refresh();
        dimLayer.animate().cancel();
        dimLayer.setAlpha(0f);
        dimLayer.setVisibility(View.VISIBLE);
        dimLayer.animate().alpha(1f).setDuration(140L).start();
        strip.enter();
        // Removing before posting keeps a single REFRESH scheduled.
        MAIN.removeCallbacks(REFRESH);
        MAIN.postDelayed(REFRESH, 250L);
        Log.i(TAG, "Opened target=" + target + " wasPlaying=" + wasPlaying);
    }

    /**
     * Pushes target to the displayed position with the flag true, recomputes the five frames, then
     * redraws.
     */
    static void refresh() {
        if (!active || strip == null) return;
        ScrubThumbnailHelper.applyDisplayedPosition(target, true);
        strip.loadFrames();
        strip.invalidate();
    }

    /**
     * With duration 60000, 65000 becomes 59999. With duration 0 the upper bound is max(0, -1) = 0,
     * so every value becomes 0.
     */
    private static long clamp(long value) {
        return Math.max(0L, Math.min(value, Math.max(0L, duration - 1L)));
    }

    /**
     * Reflectively invokes the public no-argument method E on the player object and casts its
     * result to boolean. Exceptions propagate to the callers, which log them.
     */
    private static boolean playing() throws Exception {
        Object player = ScrubThumbnailHelper.player();
        Method method = player.getClass().getMethod("E");
        return (boolean) method.invoke(player);
    }

    /**
     * Clicks the play button only when the state differs, then checks again. It throws if the
     * click had no effect, so begin aborts instead of previewing during playback.
     */
    private static void setPlaying(boolean value) throws Exception {
        if (playing() != value) playButton.performClick();
        if (playing() != value) throw new IllegalStateException("Playback state did not change");
    }

    /**
     * Does nothing when inactive. When committing, it seeks by the difference between target and
     * the current position. If that seek reports failure, it shows a toast and returns with the
     * preview still open, so confirming can be retried.
     */
    private static void finish(boolean commit, boolean restorePlayback, boolean focusNext) {
        if (!active) return;
        if (commit && !ScrubThumbnailHelper.seekPlayerBy(target - ScrubThumbnailHelper.getPlayerPosition())) {
            Toast.makeText(activity, "Could not seek. Try again.", Toast.LENGTH_SHORT).show();
            return;
        }
        active = false;
        MAIN.removeCallbacks(REFRESH);
        strip.stopEntrance();
        strip.setVisibility(View.GONE);
        strip.clearFrames();
        dimLayer.animate().cancel();
        dimLayer.setVisibility(View.GONE);
        dimLayer.setAlpha(0f);
        // A commit hands target to beginSettle, while a cancel shows the player's actual position
        // again with the flag false.
        if (commit) ScrubThumbnailHelper.beginSettle(target);
        else {
            ScrubThumbnailHelper.cancelSettle();
            ScrubThumbnailHelper.applyDisplayedPosition(ScrubThumbnailHelper.getPlayerPosition(), false);
        }
        if (restorePlayback) {
            try {
                // A committed seek must remain playing even when preview opened from pause. A
                // cancellation keeps the pre-preview playback state.
                setPlaying(commit || wasPlaying);
            } catch (Exception error) {
                Log.e(TAG, "Cannot restore playback", error);
            }
            (focusNext && nextButton != null && nextButton.isShown() && nextButton.isEnabled()
                    ? nextButton : playButton).requestFocus();
        }
        ScrubThumbnailHelper.holdControlsVisible(false);
        Log.i(TAG, (commit ? "Committed" : "Cancelled") + " target=" + target
                + " position=" + ScrubThumbnailHelper.getPlayerPosition());
    }

    /**
     * Cancels the preview and forgets owned keys, so later up events pass through.
     */
    static void resetForStream() {
        finish(false, false, false);
        OWNED_KEYS.clear();
    }

    /**
     * finish must run before the fields are nulled, because it uses strip and dimLayer.
     */
    private static void release() {
        finish(false, false, false);
        MAIN.removeCallbacks(REFRESH);
        OWNED_KEYS.clear();
        if (strip != null && strip.getParent() instanceof ViewGroup) {
            ((ViewGroup) strip.getParent()).removeView(strip);
        }
        if (dimLayer != null && dimLayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) dimLayer.getParent()).removeView(dimLayer);
        }
        dimLayer = null;
        strip = null;
        playButton = nextButton = timeBar = null;
        activity = null;
    }

    /**
     * Full-size vertical gradient, darkest (0xCC alpha) at the top and bottom edges and lightest
     * (0x40) at the middle.
     */
    private static final class EdgeDimView extends View {
        private final Paint shade = new Paint();

        EdgeDimView(Activity context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int width, int height, int previousWidth, int previousHeight) {
            super.onSizeChanged(width, height, previousWidth, previousHeight);
            // The gradient is in pixel coordinates, so it is rebuilt on each size change.
            // Math.max(1, height) keeps it non-degenerate at height 0.
            shade.setShader(new LinearGradient(0f, 0f, 0f, Math.max(1, height),
                    new int[] {0xCC000000, 0x80000000, 0x40000000, 0x80000000, 0xCC000000},
                    new float[] {0f, 0.36f, 0.5f, 0.64f, 1f}, Shader.TileMode.CLAMP));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0f, 0f, getWidth(), getHeight(), shade);
        }
    }

    /**
     * Draws five tiles; index 2 shows the target, and the others show target ±10 s and ±20 s.
     */
    private static final class StripView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final Rect source = new Rect();
        private final RectF destination = new RectF();
        private final int[] barLocation = new int[2];
        private final int[] ownLocation = new int[2];
        private final ScrubThumbnailHelper.Cue[] frames = new ScrubThumbnailHelper.Cue[5];
        private final Bitmap[] sprites = new Bitmap[5];
        private final long[] times = new long[5];
        private final float density = getResources().getDisplayMetrics().density;
        private ValueAnimator entranceAnimator;
        /**
         * Entrance progress from 0 to 1. At 1 the tiles sit at their final position; below 1 they
         * are shifted down.
         */
        private float entrance = 1f;

        StripView(Activity context) {
            super(context);
        }

        /**
         * Restarts a 160 ms decelerating animation of entrance from 0 to 1, redrawing on each
         * frame.
         */
        void enter() {
            stopEntrance();
            entrance = 0f;
            entranceAnimator = ValueAnimator.ofFloat(0f, 1f);
            entranceAnimator.setDuration(160L);
            entranceAnimator.setInterpolator(new DecelerateInterpolator());
            entranceAnimator.addUpdateListener(animation -> {
                entrance = (float) animation.getAnimatedValue();
                invalidate();
            });
            entranceAnimator.start();
        }

        void stopEntrance() {
            if (entranceAnimator != null) entranceAnimator.cancel();
            entranceAnimator = null;
        }

        /**
         * Example: target 15000 gives times -5000, 5000, 15000, 25000 and 35000. Times outside 0
         * to duration get a null cue, which is passed on to spriteFor.
         */
        void loadFrames() {
            for (int index = 0; index < frames.length; index++) {
                times[index] = target + (index - 2) * 10_000L;
                frames[index] = times[index] >= 0L && times[index] < duration
                        ? ScrubThumbnailHelper.findCue(times[index]) : null;
                sprites[index] = ScrubThumbnailHelper.spriteFor(frames[index]);
            }
        }

        void clearFrames() {
            for (int index = 0; index < frames.length; index++) {
                frames[index] = null;
                sprites[index] = null;
            }
        }

        /**
         * Example at density 1 on a 1920 px wide view: width = min(920, 1888) = 920, tile width =
         * (920 - 40) / 5 = 176, and tile height = 99. Tiles sit 24dp above the bar but no higher
         * than 16dp from the top.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (!active || timeBar == null) return;
            timeBar.getLocationInWindow(barLocation);
            getLocationInWindow(ownLocation);
            float barY = barLocation[1] - ownLocation[1];
            float gap = 10f * density;
            float width = Math.min(920f * density, getWidth() - 32f * density);
            float tileWidth = (width - gap * 4f) / 5f;
            float tileHeight = tileWidth * 9f / 16f;
            float left = (getWidth() - width) / 2f;
            float top = Math.max(16f * density, barY - tileHeight - 24f * density);
            canvas.save();
            // The clip stops 6dp above the bar. At entrance 0 the translate moves the tile tops to
            // 12dp below the bar, so they are hidden and then slide up into view.
            canvas.clipRect(0f, 0f, getWidth(), barY - 6f * density);
            canvas.translate(0f, (1f - entrance) * (barY + 12f * density - top));
            for (int index = 0; index < frames.length; index++) {
                // Out-of-range tiles are skipped, leaving an empty slot so the target stays
                // centred.
                if (times[index] < 0L || times[index] >= duration) continue;
                float tileLeft = left + index * (tileWidth + gap);
                destination.set(Math.round(tileLeft), Math.round(top),
                        Math.round(tileLeft + tileWidth), Math.round(top + tileHeight));
                paint.setColor(0xFF202024);
                paint.setAlpha(255);
                canvas.drawRect(destination, paint);
                Bitmap bitmap = sprites[index];
                ScrubThumbnailHelper.Cue cue = frames[index];
                // Draws the cue's region, clipped to the bitmap's bounds. With no cue the tile
                // shows "No preview"; with a cue but a missing or recycled bitmap it shows
                // "Loading...".
                if (bitmap != null && !bitmap.isRecycled() && cue != null) {
                    source.set(Math.max(0, cue.x), Math.max(0, cue.y),
                            Math.min(bitmap.getWidth(), cue.x + cue.width),
                            Math.min(bitmap.getHeight(), cue.y + cue.height));
                    if (!source.isEmpty()) {
                        paint.setAlpha(255);
                        canvas.drawBitmap(bitmap, source, destination, paint);
                    }
                } else {
                    paint.setColor(0xFFBBBBBB);
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTextSize(12f * density);
                    canvas.drawText(cue == null ? "No preview" : "Loading...",
                            tileLeft + tileWidth / 2f, top + tileHeight / 2f + 4f * density, paint);
                }
                // The centre tile gets a white 3dp border and the others a grey 1dp one. The style
                // is reset to FILL so the next tile's background fills.
                paint.setColor(index == 2 ? 0xFFFFFFFF : 0xFFAAAAAA);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth((index == 2 ? 3 : 1) * density);
                canvas.drawRect(destination, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            canvas.restore();
        }
    }
}
