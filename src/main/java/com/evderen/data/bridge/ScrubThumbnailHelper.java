package com.evderen.data.bridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ScrubThumbnailHelper — Hiện preview thumbnail khi bấm giữ nút tua ⏪/⏩.
 *
 * Chỉ bật khi provider của stream là "reanime" và có URL file thumbnails <b>.vtt</b>.
 *
 * Mỗi cue của VTT trỏ tới một sprite sheet + một vùng {@code x,y,w,h}:
 *   00:00:00.000 --> 00:00:02.000
 *   https://.../sprite_1.jpg#xywh=0,0,160,90
 *
 * Helper sẽ:
 *   1. Tải file .vtt.
 *   2. Phân tích các cue, gom các URL sprite khác nhau và tải sẵn các sprite về RAM.
 *   3. Mỗi bước tua, cắt vùng x/y/w/h của cue từ sprite và hiện trong hộp preview
 *      phía trên thanh thời gian.
 *
 * <b>Nếu provider khác reanime hoặc không có URL VTT, helper không tải VTT/sprite
 * và không hiện preview.</b>
 */
public class ScrubThumbnailHelper {

    /**
     * Log tag shared by this helper's warnings and info logs.
     */
    private static final String TAG = "ScrubThumbnail";

    // ─── Tuỳ chỉnh giao diện preview ─────────────────────────────────────
    private static final int   PREVIEW_WIDTH_DP  = 164;
    private static final int   PREVIEW_HEIGHT_DP = 94;

    /**
     * Khoảng cách giữa đáy hộp preview và đỉnh thanh timeline (dp).
     * Tăng lên để đẩy hộp preview lên cao hơn trên thanh tua.
     */
    private static final int   PREVIEW_VERTICAL_GAP_DP = 18;

    private static final String TAG_PREVIEW_BOX = "evderen_scrub_preview_box";

    // ─── Singleton state ──────────────────────────────────────────────────

    private static final List<Cue> cues = new ArrayList<>();
    private static final Map<String, Bitmap> spriteCache = new ConcurrentHashMap<>();
    private static final Set<String> spriteFetching = Collections.newSetFromMap(
            new ConcurrentHashMap<>());
    private static final Handler main = new Handler(Looper.getMainLooper());

    /** URL VTT của stream hiện tại. */
    private static String      currentThumbnailsVtt;
    private static String      currentProvider = "";
    /** Tăng mỗi lần setStreamInfo; loader thread so sánh để bỏ kết quả cũ. */
    private static volatile int         vttGeneration = 0;
    /** True khi stream hiện tại là ReAnime (provider reanime + có URL VTT). */
    private static volatile boolean     isReAnime = false;

    // ─── Runtime UI state (chỉ dùng khi view hiện diện) ────────────────────
    private static Activity   currentActivity;
    private static FrameLayout previewContainer;
    private static ImageView   previewImageView;
    private static View        exoRewView;
    private static View        exoFfwdView;
    private static View        timeBarView;
    private static TextView    exoPositionView;

    private static Field  fTimeBarScrubbing;
    private static Field  fTimeBarScrubPos;
    private static Method mTimeBarUpdate;
    private static Method mTimeBarSetPosition;
    private static Field  fScrubberBar;
    private static Field  fProgressBar;

    /** View điều khiển cha của thanh thời gian và reflection trên nó. */
    private static View   controlViewInstance;
    private static Field  fControlScrubbing;
    private static Method mControlGetShowTimeout;
    private static Method mControlSetShowTimeout;

    /** Method lấy player từ Activity + các method của player. */
    private static Method mPlayer;
    private static Method mPosition;
    private static Method mDuration;
    private static Method mSeekBy;

    static boolean    isScrubbing  = false;

    /** Position mục tiêu (ms) của lần tua gần nhất. */
    static long scrubTargetMs = -1;

    /** Nút hiện tại đang bị giữ (nếu có). */
    private static View activeHeldButton = null;
    /** Hướng tua hiện tại: -1 lùi, +1 tới. */
    private static int activeDirection = 0;
    private static long buttonDownTimestamp = 0;

    /** Kỷ nguyên hiện tại của settle/commit timer — đếm tăng để hủy callback cũ. */
    private static int settleGeneration = 0;

    // ─── API ──────────────────────────────────────────────────────────────

    /**
     * Stream mới được chọn — clear cache cũ, kiểm tra provider, tải VTT mới.
     *
     * Loader thread so sánh {@code vttGeneration} trước khi đẩy cue và trước mỗi sprite
     * → bỏ kết quả nếu user đã đổi stream khác kể từ lúc thread bắt đầu.
     */
    public static synchronized void setStreamInfo(String provider, String thumbnailsVtt) {
        currentProvider = provider != null ? provider : "";

        currentThumbnailsVtt = thumbnailsVtt;

        isReAnime = "reanime".equalsIgnoreCase(currentProvider)
                && thumbnailsVtt != null && !thumbnailsVtt.isEmpty();

        // ── Hủy timer pending + ẩn preview trên main thread ────────────
        final int gen = ++vttGeneration;   // bump on caller thread
        // The generation is bumped on the caller thread before this post and before the loader
        // starts, so the loader always captures the new value. The reset is posted because it
        // touches views and main-thread-only state such as settleGeneration.
        main.post(() -> {
            settleGeneration++;
            resetScrubState();
            clearPreviewBox();
            FilmstripScrubHelper.resetForStream();
        });

        // ── Clear cues + sprite cũ ─────────────────────────────────────
        synchronized (cues) { cues.clear(); }
        // The sprite cache is emptied even when the new stream is not ReAnime, so no sprite from
        // the previous stream can be drawn.
        spriteCache.clear();

        if (!isReAnime) {
            Log.d(TAG, "Provider is not ReAnime (" + currentProvider + ") -> scrub previews disabled.");
            return;
        }

        Log.i(TAG, "Fetching ReAnime thumbnails VTT: " + thumbnailsVtt);
        Thread t = new Thread(() -> loadVttAndSprites(thumbnailsVtt, gen), "ScrubThumb-Loader");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Chạy trên loader thread; tải VTT text rồi toàn bộ sprite sheet.
     * <p>Bail-out sớm nếu phát hiện generation đã đổi (user đã chuyển stream).
     */
    private static void loadVttAndSprites(String vttUrl, int generation) {
        try {
            HttpURLConnection vttConnection = (HttpURLConnection) new URL(vttUrl).openConnection();
            vttConnection.setRequestProperty("User-Agent", "Mozilla/5.0");
            vttConnection.setConnectTimeout(8000);
            vttConnection.setReadTimeout(10000);
            if (vttConnection.getResponseCode() != 200) {
                Log.w(TAG, "VTT fetch failed: HTTP " + vttConnection.getResponseCode());
                vttConnection.disconnect();
                return;
            }

            String basePrefix = vttUrl.endsWith("/") ? vttUrl : vttUrl.substring(0, vttUrl.lastIndexOf('/') + 1);
            List<Cue> parsed = new ArrayList<>();
            List<String> spriteUrlsParsed = new ArrayList<>();

            try (BufferedReader r = new BufferedReader(
                    new InputStreamReader(vttConnection.getInputStream(), "UTF-8"))) {
                String line;
                long pendingStart = -1, pendingEnd = -1;
                while ((line = r.readLine()) != null) {
                    line = line.trim();
                    // A sprite line is accepted only right after its own timing line. A sprite
                    // line with no timing line before it, or one that repeats after a sprite line,
                    // is skipped.
                    if (line.isEmpty() || line.startsWith("WEBVTT") || line.startsWith("NOTE")) continue;

                    if (line.contains("-->")) {
                        String[] parts = line.split("-->");
                        if (parts.length == 2) {
                            pendingStart = parseTimestamp(parts[0].trim());
                            pendingEnd   = parseTimestamp(parts[1].trim());
                        }
                    } else if (line.contains("#xywh=")) {
                        // Mỗi mốc thời gian chỉ dùng cho một dòng sprite.
                        long start = pendingStart, end = pendingEnd;
                        pendingStart = -1;
                        pendingEnd = -1;
                        if (start < 0 || end < 0) continue;
                        String[] parts = line.split("#xywh=");
                        if (parts.length != 2) continue;
                        String spriteUrl = parts[0].trim();
                        if (!spriteUrl.startsWith("http")) spriteUrl = basePrefix + spriteUrl;
                        String[] xy = parts[1].trim().split(",");
                        if (xy.length != 4) continue;
                        int x = Integer.parseInt(xy[0]);
                        int y = Integer.parseInt(xy[1]);
                        int w = Integer.parseInt(xy[2]);
                        int h = Integer.parseInt(xy[3]);

                        parsed.add(new Cue(start, end, spriteUrl, x, y, w, h));
                        // Duplicates are skipped, and the preload runs in the order in which
                        // sheets first appear.
                        if (!spriteUrlsParsed.contains(spriteUrl)) spriteUrlsParsed.add(spriteUrl);
                    }
                }
            }

            // ── Bail-out: user đã đổi stream → bỏ kết quả ───
            if (generation != vttGeneration) {
                return;
            }

            // findCue's binary search needs ascending start order, and VTT files need not list
            // cues in that order.
            Collections.sort(parsed, new Comparator<Cue>() {
                @Override
                public int compare(Cue a, Cue b) {
                    return Long.compare(a.startMs, b.startMs);
                }
            });

            // ── Đẩy cues vào list dùng chung dưới lock; kiểm tra lại generation trong lock.
            synchronized (cues) {
                if (generation == vttGeneration) {   // re-check trong lock
                    // setStreamInfo bumps vttGeneration before it clears cues under this same
                    // lock. If this block runs first, the clear removes these cues. If it runs
                    // after the bump, the check fails. Either way, cues from an older stream never
                    // remain.
                    cues.addAll(parsed);
                }
            }
            Log.i(TAG, "Parsed " + parsed.size() + " thumbnail cues across " + spriteUrlsParsed.size() + " sprite sheets");

            // ── Tải từng sprite: dừng nếu generation đổi ──────────────
            for (String sUrl : spriteUrlsParsed) {
                // The generation is checked before each sheet, so switching streams stops the
                // remaining downloads of this loader.
                if (generation != vttGeneration) return;
                try {
                    HttpURLConnection spriteConnection = (HttpURLConnection) new URL(sUrl).openConnection();
                    spriteConnection.setRequestProperty("User-Agent", "Mozilla/5.0");
                    spriteConnection.setConnectTimeout(8000);
                    spriteConnection.setReadTimeout(12000);
                    if (spriteConnection.getResponseCode() != 200) {
                        spriteConnection.disconnect();
                        continue;
                    }
                    try (InputStream is = spriteConnection.getInputStream()) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bmp = BitmapFactory.decodeStream(is, null, opts);
                        // A sheet decoded after a stream switch is dropped and not cached.
                        if (bmp != null && generation == vttGeneration) {
                            spriteCache.put(sUrl, bmp);
                            Log.i(TAG, "Loaded sprite: " + sUrl + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
                        }
                    }
                } catch (Throwable t) {
                    Log.w(TAG, "Failed prefetching sprite: " + sUrl + " -> " + t.getMessage());
                }
            }
        } catch (Throwable t) {
            Log.w(TAG, "Failed loading VTT: " + t.getMessage());
        }
    }

    /** Chuyển định dạng mốc thời gian VTT "HH:MM:SS.mmm" hoặc "MM:SS.mmm" sang milli giây. */
    private static long parseTimestamp(String ts) {
        try {
            // A comma is accepted as the decimal separator. "01:02:03.500" gives 3723500 and
            // "02:03.500" gives 123500. A value with no colon gives 0.
            ts = ts.trim().replace(',', '.');
            String[] parts = ts.split(":");
            long hours = 0, minutes = 0;
            double seconds = 0;
            if (parts.length == 3) {
                hours   = Long.parseLong(parts[0]);
                minutes = Long.parseLong(parts[1]);
                seconds = Double.parseDouble(parts[2]);
            } else if (parts.length == 2) {
                minutes = Long.parseLong(parts[0]);
                seconds = Double.parseDouble(parts[1]);
            }
            return (long) ((hours * 3600 + minutes * 60 + seconds) * 1000);
        } catch (Throwable ignored) {
            // Any parse failure yields 0, not -1, so the cue is still kept and starts at 0.
            return 0;
        }
    }

    // ─── Attach ───────────────────────────────────────────────────────────

    /** Resolve view + inject FrameLayout preview vào Activity root. */
    public static void attach(Activity activity) {
        if (activity == null) return;
        // A different Activity means the cached control view and the player methods belong to the
        // old instance or class. They are dropped and resolved again lazily.
        if (currentActivity != activity) {
            settleGeneration++;
            resetScrubState();
            clearPreviewBox();
            controlViewInstance     = null;
            fControlScrubbing       = null;
            mControlGetShowTimeout  = null;
            mControlSetShowTimeout  = null;
            mPlayer = null; mPosition = null; mDuration = null; mSeekBy = null;
        }
        currentActivity = activity;

        try {
            View root = activity.getWindow().getDecorView();

            int idRew = activity.getResources().getIdentifier("exo_rew", "id", activity.getPackageName());
            int idFfwd = activity.getResources().getIdentifier("exo_ffwd", "id", activity.getPackageName());
            int idTimeBar = activity.getResources().getIdentifier("exoProgressCustom", "id", activity.getPackageName());
            int idPos = activity.getResources().getIdentifier("exo_position", "id", activity.getPackageName());

            exoRewView      = idRew != 0 ? root.findViewById(idRew) : null;
            exoFfwdView     = idFfwd != 0 ? root.findViewById(idFfwd) : null;
            timeBarView     = idTimeBar != 0 ? root.findViewById(idTimeBar) : null;
            exoPositionView = idPos != 0 ? (TextView) root.findViewById(idPos) : null;

            if (timeBarView != null) {
                try {
                    fTimeBarScrubbing  = timeBarView.getClass().getDeclaredField("j0");
                    fTimeBarScrubbing.setAccessible(true);
                    fTimeBarScrubPos   = timeBarView.getClass().getDeclaredField("k0");
                    fTimeBarScrubPos.setAccessible(true);
                    mTimeBarUpdate     = timeBarView.getClass().getDeclaredMethod("f");
                    mTimeBarUpdate.setAccessible(true);
                } catch (Throwable t) {
                    Log.w(TAG, "DefaultTimeBar reflection failed: " + t.getMessage());
                }
                try {
                    mTimeBarSetPosition = timeBarView.getClass().getMethod("setPosition", long.class);
                } catch (Throwable t) {
                    Log.w(TAG, "DefaultTimeBar.setPosition missing: " + t.getMessage());
                }
            }

            // Resolve reflection cho vùng điều khiển ẩn/hiện — xem resolveControlApi().
            resolveControlApi();

            // In test builds, FilmstripScrubHelper takes over. No preview box is built and no
            // touch listeners are installed here.
            if (FilmstripScrubHelper.isTestBuild(activity)) {
                FilmstripScrubHelper.attach(activity, timeBarView);
            } else {
                ViewGroup vg = (ViewGroup) activity.getWindow().getDecorView();
                View existing = vg.findViewWithTag(TAG_PREVIEW_BOX);
                // Reusing a box found by tag keeps repeated attach calls on the same window from
                // stacking extra previews.
                if (existing instanceof FrameLayout) {
                    previewContainer = (FrameLayout) existing;
                    View iv = previewContainer.getChildAt(0);
                    previewImageView = iv instanceof ImageView ? (ImageView) iv : null;
                    styleExistingPreviewBox(activity, previewContainer, previewImageView);
                } else {
                    buildPreviewBox(activity, vg);
                }

                attachButtonTouchListeners();
            }
        } catch (Throwable t) {
            Log.w(TAG, "attach failed", t);
        }
    }

    /** Tạo FrameLayout chứa bo tròn + ImageView lồng bên trong. Ẩn mặc định. */
    private static void buildPreviewBox(Activity activity, ViewGroup root) {
        FrameLayout container = new FrameLayout(activity);
        container.setTag(TAG_PREVIEW_BOX);
        container.setFocusable(false);
        container.setFocusableInTouchMode(false);
        container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        int wPx = dp(activity, PREVIEW_WIDTH_DP);
        int hPx = dp(activity, PREVIEW_HEIGHT_DP);
        FrameLayout.LayoutParams lpw = new FrameLayout.LayoutParams(wPx, hPx);
        container.setLayoutParams(lpw);
        container.setClipChildren(true);
        container.setClipToPadding(true);

        float radiusPx = dp(activity, 8);
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setColor(0xEE161618);
        bg.setCornerRadius(radiusPx);
        bg.setStroke(dp(activity, 1.5f), 0x99FFFFFF);
        container.setBackground(bg);
        // Bo góc toàn bộ nội dung — ImageView bên trong không tràn ra ngoài
        container.setClipToOutline(true);
        container.setElevation(dp(activity, 8));

        ImageView iv = new ImageView(activity);
        // Kéo giãn vùng crop cho đầy khung.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setFocusable(false);
        iv.setFocusableInTouchMode(false);
        int inset = dp(activity, 4);
        FrameLayout.LayoutParams ivLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ivLp.setMargins(inset, inset, inset, inset);
        container.addView(iv, ivLp);

        applyImageRoundClip(iv, dp(activity, 5));

        container.setVisibility(View.GONE);
        container.setAlpha(0f);
        root.addView(container);

        previewContainer = container;
        previewImageView = iv;
    }

    /** Căn chỉnh lại hộp preview đã có sẵn và ImageView con (nếu có). */
    private static void styleExistingPreviewBox(Activity activity, FrameLayout container, ImageView iv) {
        if (container == null) return;
        container.setClipChildren(true);
        container.setClipToPadding(true);

        if (iv != null) {
            // Ép ImageView điền đầy ngoại trừ inset 4dp bên trong khung bo góc ngoài
            int inset = dp(activity, 4);
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(inset, inset, inset, inset);
                iv.setLayoutParams(mlp);
            }
            applyImageRoundClip(iv, dp(activity, 5));
        }
    }

    // ─── Chạm / phím trên nút tua ────────────────────────────────────────

    /** Gắn listener chạm cho các nút tua rew/ffwd. */
    private static void attachButtonTouchListeners() {
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the button's normal touch and click handling untouched
                // when previews are unavailable.
                if (!isReAnime || cues.isEmpty()) return false;
                boolean isFfwd = v == exoFfwdView;
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    beginScrubHold(v, isFfwd ? 1 : -1);
                    // Consuming ACTION_DOWN keeps the gesture's later UP and CANCEL events coming
                    // here. It also stops the button's own click from firing.
                    return true;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    endScrubHold();
                    return true;
                }
                return false;
            }
        };
        if (exoRewView != null) exoRewView.setOnTouchListener(listener);
        if (exoFfwdView != null) exoFfwdView.setOnTouchListener(listener);
    }

    public static boolean onKey(Activity activity, KeyEvent event) {
        if (event == null || activity != currentActivity) return false;
        if (FilmstripScrubHelper.isTestBuild(activity)) {
            return FilmstripScrubHelper.onKey(activity, event);
        }

        int keyCode = event.getKeyCode();
        boolean isHoldKey = keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_A;

        // While a hold is active, the hold key is consumed and its ACTION_UP ends the hold. D-pad
        // keys are consumed so focus cannot leave the held button. Any other key ends the hold and
        // passes through unhandled.
        if (activeHeldButton != null) {
            if (isHoldKey) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    endScrubHold();
                }
                return true;
            }
            if (isDpadDirection(keyCode)) return true;
            endScrubHold();
            return false;
        }

        if (!isHoldKey) return false;

        View focused = activity.getCurrentFocus();
        if (focused != exoRewView && focused != exoFfwdView) {
            return false;
        }
        if (!isReAnime || cues.isEmpty()) return false;

        int direction = (focused == exoFfwdView) ? 1 : -1;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Auto-repeated ACTION_DOWN events do not restart the hold. Repeating is driven by
            // FAST_REPEAT_RUNNABLE.
            if (event.getRepeatCount() == 0) {
                beginScrubHold(focused, direction);
            }
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            endScrubHold();
            return true;
        }
        return false;
    }

    private static void beginScrubHold(View view, int direction) {
        activeHeldButton = view;
        activeDirection = direction;
        buttonDownTimestamp = System.currentTimeMillis();

        // Hủy các settle timer cũ
        settleGeneration++;

        holdControlsVisible(true);

        // The first 10 s step happens at once. Repeats start 400 ms later and follow every 110 ms.
        // A 1 s hold therefore gives about 7 steps, which is 70 s of movement.
        stepScrub(direction * 10_000L);

        // Đặt lịch chạy HOLD_START_RUNNABLE sau 400ms để bắt đầu lặp lại tự động
        main.removeCallbacks(HOLD_START_RUNNABLE);
        main.postDelayed(HOLD_START_RUNNABLE, 400L);
    }

    private static void endScrubHold() {
        main.removeCallbacks(HOLD_START_RUNNABLE);
        main.removeCallbacks(FAST_REPEAT_RUNNABLE);

        // Clearing the held button first lets the 800 ms commit proceed, since commitSeek returns
        // while a button is held.
        activeHeldButton = null;
        holdControlsVisible(false);

        // Commit seek sau 800ms kể từ khi nhả nút
        main.removeCallbacks(COMMIT_SEEK_RUNNABLE);
        main.postDelayed(COMMIT_SEEK_RUNNABLE, 800L);
    }

    private static final Runnable HOLD_START_RUNNABLE = new Runnable() {
        @Override
        public void run() {
            if (activeHeldButton == null) return;
            // Dropping any pending commit keeps an earlier release's seek from firing in the
            // middle of this hold.
            main.removeCallbacks(COMMIT_SEEK_RUNNABLE);
            main.removeCallbacks(FAST_REPEAT_RUNNABLE);
            main.post(FAST_REPEAT_RUNNABLE);
        }
    };

    private static final Runnable FAST_REPEAT_RUNNABLE = new Runnable() {
        @Override
        public void run() {
            if (activeHeldButton == null) return;

            // Giới hạn bảo vệ: Nếu giữ nút quá 30 giây, tự động kết thúc giữ để preview không bị kẹt mãi
            if (System.currentTimeMillis() - buttonDownTimestamp > 30_000L) {
                endScrubHold();
                return;
            }

            stepScrub(activeDirection * 10_000L);
            main.postDelayed(this, 110L); // Nhảy mỗi 110ms
        }
    };

    /** Áp một bước tua +/- và cập nhật thumbnail. */
    private static void stepScrub(long deltaMs) {
        isScrubbing = true;

        // A value of -1 marks a new scrub, so the first step starts from the player's position. If
        // the player cannot be reached, that position reads as 0.
        if (scrubTargetMs < 0) {
            scrubTargetMs = getPlayerPosition();
        }

        long duration = getPlayerDuration();
        scrubTargetMs += deltaMs;
        if (scrubTargetMs < 0) scrubTargetMs = 0;
        // A duration of 0 means it is unknown. In that case only the lower bound of 0 is enforced.
        if (duration > 0 && scrubTargetMs > duration) scrubTargetMs = duration;

        // Đặt lại lịch chạy seek COMMIT_SEEK_RUNNABLE sau 800ms nếu nhả nút
        main.removeCallbacks(COMMIT_SEEK_RUNNABLE);
        // While held, no commit is pending. Release schedules one through endScrubHold, and a key
        // or tap after release pushes it back another 800 ms.
        if (activeHeldButton == null) {
            main.postDelayed(COMMIT_SEEK_RUNNABLE, 800L);
        }

        applyDisplayedPosition(scrubTargetMs, true);

        boolean showedPreview = updateThumbnailImage(scrubTargetMs);
        // The box is positioned while it may still be GONE and unmeasured. updatePreviewPosition
        // falls back to the dp sizes for that case.
        updatePreviewPosition();
        setPreviewBoxVisible(showedPreview);
    }

    /** Hiện / ẩn hộp preview (giữ layout cố định). */
    private static void setPreviewBoxVisible(boolean visible) {
        if (previewContainer == null) return;
        if (visible) {
            // The fade runs only on the change to VISIBLE. Repeated steps at 110 ms would
            // otherwise restart it. Hiding is instant.
            if (previewContainer.getVisibility() != View.VISIBLE) {
                previewContainer.setVisibility(View.VISIBLE);
                previewContainer.setAlpha(0f);
                previewContainer.animate().alpha(1f).setDuration(100L).start();
            }
        } else {
            if (previewContainer.getVisibility() == View.VISIBLE) {
                previewContainer.setVisibility(View.GONE);
            }
        }
    }

    private static void clearPreviewBox() {
        if (previewImageView != null) {
            previewImageView.setImageDrawable(null);
        }
        if (previewContainer != null) {
            // Cancelling first stops a running fade from changing alpha after it has been reset.
            previewContainer.animate().cancel();
            previewContainer.setVisibility(View.GONE);
            previewContainer.setAlpha(0f);
        }
    }

    /** Commit seek từ scrubTargetMs và ẩn preview. */
    private static void commitSeek() {
        if (!isScrubbing || scrubTargetMs < 0) return;
        // While a button is held, FAST_REPEAT_RUNNABLE keeps stepping. Committing now would seek
        // to a target that is still moving.
        if (activeHeldButton != null) return; // đừng commit khi còn đang tua nút giữ

        Activity a = currentActivity;
        if (a == null || a.isFinishing()) {
            resetScrubState();
            return;
        }

        long target = scrubTargetMs;
        long current = getPlayerPosition();
        // The seek call is relative, so the offset is measured from the player position read just
        // now. For target 70000 and current 12000, the player is moved by +58000.
        long delta = target - current;
        seekPlayerBy(delta);

        if (previewContainer != null && previewContainer.getVisibility() == View.VISIBLE) {
            previewContainer.animate()
                    .alpha(0f)
                    .setDuration(200L)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (previewContainer != null) previewContainer.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }

        // Settle must start before resetScrubState clears scrubTargetMs. The target is already
        // held in a local. resetScrubState does not touch settleGeneration, so this settle
        // survives it.
        beginSettle(target);
        resetScrubState();
    }

    /**
     * Theo dõi vị trí phát sau khi seek để giữ thanh tua/nhãn thời gian ở {@code target}.
     * <p>Khi vị trí phát cách {@code target} không quá 800ms hoặc đã quá 2000ms,
     * tắt cờ scrubbing rồi dừng. Bị hủy khi {@link #settleGeneration} tăng.
     */
    static void beginSettle(final long target) {
        // Each settle captures its own generation. Bumping settleGeneration anywhere, for example
        // in beginScrubHold, cancelSettle, attach or setStreamInfo, stops every older tick at its
        // next run.
        final int gen = ++settleGeneration;
        final long startedMs = System.currentTimeMillis();
        final long deadline = startedMs + 2_000L;

        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (gen != settleGeneration) return; // có settle/tua mới, hủy vòng này
                long now = getPlayerPosition();
                boolean near = Math.abs(now - target) <= 800L;
                boolean expired = System.currentTimeMillis() > deadline;
                if (near || expired) {
                    // The final call leaves the scrubbing flags cleared with the bar and label at
                    // target. Until then, each 60 ms tick re-pins them so the bar does not jump
                    // back to the old player position while the seek completes.
                    applyDisplayedPosition(target, true);
                    setScrubbingFlags(false, target);
                    applyDisplayedPosition(target, false);
                    return;
                }
                applyDisplayedPosition(target, true);
                main.postDelayed(this, 60L);
            }
        };
        main.postDelayed(tick, 60L);
    }

    /**
     * Áp vị trí thời gian vào:
     *   - nhãn exo_position.
     *   - setPosition() của thanh thời gian.
     *   - cờ scrubbing của thanh thời gian và view điều khiển.
     */
    static void applyDisplayedPosition(long posMs, boolean asScrubbing) {
        if (exoPositionView != null) {
            exoPositionView.setText(formatTime(posMs));
        }
        if (timeBarView != null && mTimeBarSetPosition != null) {
            try { mTimeBarSetPosition.invoke(timeBarView, posMs);
            } catch (Throwable ignored) {}
        }
        // Đảm bảo thanh thời gian/trạng thái scrub đồng bộ
        setScrubbingFlags(asScrubbing, posMs);
    }

    private static void setScrubbingFlags(boolean scrubbing, long pos) {
        if (timeBarView != null) {
            try {
                if (fTimeBarScrubbing != null) fTimeBarScrubbing.setBoolean(timeBarView, scrubbing);
                if (fTimeBarScrubPos != null)  fTimeBarScrubPos.setLong(timeBarView, pos);
                if (mTimeBarUpdate != null)    mTimeBarUpdate.invoke(timeBarView);
            } catch (Throwable ignored) {}
        }
        if (fControlScrubbing == null) resolveControlApi();
        if (controlViewInstance != null && fControlScrubbing != null) {
            try { fControlScrubbing.setBoolean(controlViewInstance, scrubbing); }
            catch (Throwable ignored) {}
        }
    }

    private static void resolveControlApi() {
        if (controlViewInstance == null) {
            View anchor = timeBarView != null ? timeBarView : (exoPositionView != null ? exoPositionView : exoFfwdView);
            if (anchor != null) {
                ViewParent view = anchor.getParent();
                // The walk climbs from the anchor to the first ancestor whose own class declares a
                // boolean field M0. getDeclaredField does not look into superclasses.
                while (view instanceof View) {
                    View p = (View) view;
                    try {
                        Field f = p.getClass().getDeclaredField("M0");
                        if (f.getType() == boolean.class) {
                            f.setAccessible(true);
                            controlViewInstance = p;
                            fControlScrubbing = f;
                            break;
                        }
                    } catch (Throwable ignored) {}
                    view = p.getParent();
                }
            }
        }

        if (controlViewInstance != null) {
            Class<?> cls = controlViewInstance.getClass();
            // This fills in members for a control view found earlier when an earlier lookup left
            // them null.
            if (fControlScrubbing == null) {
                try {
                    Field f = cls.getDeclaredField("M0");
                    f.setAccessible(true);
                    fControlScrubbing = f;
                } catch (Throwable ignored) {}
            }
            if (mControlGetShowTimeout == null) {
                try { mControlGetShowTimeout = cls.getMethod("getShowTimeoutMs"); }
                catch (Throwable ignored) {}
            }
            if (mControlSetShowTimeout == null) {
                try { mControlSetShowTimeout = cls.getMethod("setShowTimeoutMs", int.class); }
                catch (Throwable ignored) {}
            }
        }
    }

    /** Bật/tắt chế độ giữ hiển thị vùng điều khiển — tắt để vùng tự ẩn. */
    static void holdControlsVisible(boolean hold) {
        resolveControlApi();
        if (controlViewInstance == null || mControlSetShowTimeout == null) return;
        try {
            if (hold) {
                // The flag makes sure the original timeout is saved only once. A second hold(true)
                // would otherwise save the 0 set here.
                if (!showTimeoutOverridden) {
                    showTimeoutOverridden = true;
                    savedShowTimeoutMs = -1;
                    if (mControlGetShowTimeout != null) {
                        Object cur = mControlGetShowTimeout.invoke(controlViewInstance);
                        if (cur instanceof Integer) savedShowTimeoutMs = (Integer) cur;
                    }
                    // Timeout 0 -> vùng điều khiển không tự ẩn khi đang giữ.
                    mControlSetShowTimeout.invoke(controlViewInstance, 0);
                }
            } else {
                if (showTimeoutOverridden) {
                    showTimeoutOverridden = false;
                    // If the original timeout could not be read, 5000 ms is restored.
                    int restore = savedShowTimeoutMs >= 0 ? savedShowTimeoutMs : 5_000;
                    mControlSetShowTimeout.invoke(controlViewInstance, restore);
                }
            }
        } catch (Throwable ignored) {}
    }

    private static boolean   showTimeoutOverridden = false;
    private static int       savedShowTimeoutMs    = -1;

    private static final Runnable COMMIT_SEEK_RUNNABLE = new Runnable() {
        @Override
        public void run() {
            commitSeek();
        }
    };

    /**
     * Settle callbacks are not cancelled here. Only bumping settleGeneration stops them.
     */
    private static void resetScrubState() {
        isScrubbing     = false;
        scrubTargetMs   = -1;
        activeHeldButton = null;
        holdControlsVisible(false);
        main.removeCallbacks(HOLD_START_RUNNABLE);
        main.removeCallbacks(FAST_REPEAT_RUNNABLE);
        main.removeCallbacks(COMMIT_SEEK_RUNNABLE);
    }

    // ─── Hiện thumbnail ──────────────────────────────────────────────────

    /**
     * Tra {@link Cue} gần {@code positionMs} nhất, cắt vùng tương ứng từ sprite đã tải
     * và hiện trong ImageView. Trả về {@code true} nếu đã hiện được ảnh; {@code false}
     * nếu chưa có sprite (khi đó sprite được tải lười) hoặc không cắt được.
     */
    private static boolean updateThumbnailImage(long positionMs) {
        if (previewImageView == null) return false;
        Cue cue = findCue(positionMs);
        if (cue == null) return false;

        Bitmap source = spriteCache.get(cue.spriteUrl);
        if (source == null || source.isRecycled()) {
            fetchSpriteLazy(cue.spriteUrl);
            return false;
        }

        try {
            // Crop vùng xywh, kẹp trong kích thước sprite. Bắt Throwable để gồm cả OOME.
            int x = Math.max(0, Math.min(cue.x, source.getWidth() - 1));
            int y = Math.max(0, Math.min(cue.y, source.getHeight() - 1));
            // x and y are clamped inside the sprite, and the size is cut to fit. For an 800x450
            // sprite, a cue at x=780 with w=160 crops only 20 px wide.
            int w = Math.min(cue.width,  source.getWidth() - x);
            int h = Math.min(cue.height, source.getHeight() - y);
            if (w <= 0 || h <= 0) return false;

            // Every shown step allocates a new cropped bitmap for the ImageView.
            Bitmap crop = Bitmap.createBitmap(source, x, y, w, h);
            previewImageView.setImageBitmap(crop);
            return true;
        } catch (Throwable ex) {
            Log.w(TAG, "Bitmap crop failed", ex);
            return false;
        }
    }

    /** Tải sprite còn thiếu trong cache. Bỏ qua nếu sprite đang được tải. */
    private static void fetchSpriteLazy(final String url) {
        if (!spriteFetching.add(url)) return; // đã đang tải
        // The generation is captured when the request starts. A sprite for a stream that was
        // replaced in the meantime is neither cached nor drawn.
        final int gen = vttGeneration;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestProperty("User-Agent", "Mozilla/5.0");
                    connection.setConnectTimeout(6000);
                    connection.setReadTimeout(8000);
                    if (connection.getResponseCode() == 200) {
                        try (InputStream is = connection.getInputStream()) {
                            Bitmap b = BitmapFactory.decodeStream(is);
                            if (b != null && gen == vttGeneration) {
                                spriteCache.put(url, b);
                                // Chỉ vẽ lại nếu stream chưa đổi và đang tua.
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (gen != vttGeneration) return;
                                        FilmstripScrubHelper.refresh();
                                        if (isScrubbing && scrubTargetMs >= 0
                                                && updateThumbnailImage(scrubTargetMs)) {
                                            updatePreviewPosition();
                                            setPreviewBoxVisible(true);
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        connection.disconnect();
                    }
                } catch (Throwable ignored) {
                } finally {
                    // Removing the URL in every case means a failed download is tried again on the
                    // next lookup of that sprite.
                    spriteFetching.remove(url);
                }
            }
        }, "Sprite-LazyFetch");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Tra cue thỏa mãn startMs <= positionMs < endMs; nếu không có, trả cue gần nhất.
     * Trả null nếu danh sách cue rỗng.
     */
    static Cue findCue(long positionMs) {
        // The binary search relies on cues being sorted by startMs and not overlapping. startMs is
        // inclusive and endMs exclusive.
        synchronized (cues) {
            if (cues.isEmpty()) return null;
            int lo = 0, hi = cues.size() - 1;
            while (lo <= hi) {
                int mid = (lo + hi) >>> 1;
                Cue c = cues.get(mid);
                if (positionMs < c.startMs) hi = mid - 1;
                else if (positionMs >= c.endMs) lo = mid + 1;
                else return c;
            }
            // Reaching here means no cue contains positionMs, and lo is the index of the first cue
            // that starts after it. A position before every cue gets the first cue, one past every
            // cue gets the last, and one in a gap gets the cue after the gap. With cues [0,2000)
            // and [4000,6000), position 3000 returns the second cue.
            if (hi < 0) return cues.get(0);
            if (lo >= cues.size()) return cues.get(cues.size() - 1);
            return cues.get(lo);
        }
    }

    // ─── Vị trí hộp preview ──────────────────────────────────────────────

    /**
     * Đặt hộp preview phía trên thanh thời gian, căn giữa theo vị trí tua
     * và kẹp trong chiều ngang của parent.
     */
    private static void updatePreviewPosition() {
        if (previewContainer == null || timeBarView == null) return;
        int sbCenterX = 0;

        try {
            // Rect của thanh scrubber (trường public "C"), cache lần đầu.
            if (fScrubberBar == null) {
                fScrubberBar = timeBarView.getClass().getField("C");
                fScrubberBar.setAccessible(true);
            }
            Object rectObj = fScrubberBar.get(timeBarView);
            if (rectObj instanceof Rect) {
                Rect bar = (Rect) rectObj;
                if (bar.right > 0) {
                    // The right edge of the Rect in field C is taken as the scrub x, relative to
                    // the time bar view.
                    sbCenterX = bar.right;
                }
            }
        } catch (Throwable ignored) {
            sbCenterX = 0;
        }

        // Không có scrubber — nội suy %scrub từ Rect thanh tiến trình (trường public "A").
        if (sbCenterX <= 0) {
            try {
                if (fProgressBar == null) {
                    fProgressBar = timeBarView.getClass().getField("A");
                    fProgressBar.setAccessible(true);
                }
                Rect barRect = (Rect) fProgressBar.get(timeBarView);
                if (barRect != null && barRect.width() > 0) {
                    long duration = getPlayerDuration();
                    float scrubFraction = (duration > 0) ? (scrubTargetMs / (float) duration) : 0f;
                    // Example: a bar Rect with left 20 and width 1000, with target 30 min of 120
                    // min, gives x = 20 + 250 = 270.
                    sbCenterX = (int) (barRect.left + barRect.width() * scrubFraction);
                }
            } catch (Throwable ignored) {}
        }

        // Fallback cuối cùng — ước lượng từ chiều rộng view trừ padding.
        if (sbCenterX <= 0) {
            long duration = getPlayerDuration();
            float scrubFraction = (duration > 0) ? (scrubTargetMs / (float) duration) : 0f;
            int width = timeBarView.getWidth() - timeBarView.getPaddingLeft() - timeBarView.getPaddingRight();
            sbCenterX = (int) (timeBarView.getPaddingLeft() + width * scrubFraction);
        }

        // Toạ độ của thanh thời gian trong window.
        int[] tbPos = new int[2];
        timeBarView.getLocationInWindow(tbPos);

        // Dịch từ (tbPos[0], tbPos[1]) sang parent của container.
        View parent = (View) previewContainer.getParent();
        // The time bar's window position is converted into the container parent's coordinates,
        // because setX and setY are relative to that parent.
        int offX = 0, offY = 0;
        if (parent != null) {
            int[] parentPos = new int[2];
            parent.getLocationInWindow(parentPos);
            offX = parentPos[0];
            offY = parentPos[1];
        }

        int boxW = previewContainer.getWidth();
        // A GONE container has not been measured and reports 0, so the configured size is used
        // instead.
        if (boxW <= 0) boxW = dp(previewContainer.getContext(), PREVIEW_WIDTH_DP);
        int boxH = previewContainer.getHeight();
        if (boxH <= 0) boxH = dp(previewContainer.getContext(), PREVIEW_HEIGHT_DP);

        // Example: with the bar at window y 900, parent at 0, density 2, a 188 px box and a 36 px
        // gap, targetY is 900 - 188 - 36 = 676.
        float targetX = tbPos[0] + sbCenterX - offX - boxW / 2f;
        // Đặt preview ngay trên thanh timeline
        float targetY = tbPos[1] - offY - boxH - dp(previewContainer.getContext(), PREVIEW_VERTICAL_GAP_DP);

        // Kẹp trong margin của parent
        int parentW = parent != null ? parent.getWidth() : 1920;
        float margin = dp(previewContainer.getContext(), 16);
        float minX = margin;
        float maxX = parentW - boxW - margin;
        // When the parent is narrower than the box plus both margins, the box is pinned at the
        // left margin.
        if (maxX < minX) maxX = minX;
        if (targetX < minX) targetX = minX;
        if (targetX > maxX) targetX = maxX;

        previewContainer.setX(targetX);
        previewContainer.setY(targetY);
    }

    // ─── Player access ───────────────────────────────────────────────────

    static Object player() throws Exception {
        if (currentActivity == null) return null;
        // The method is cached from the Activity's class and cleared in attach when the Activity
        // changes.
        if (mPlayer == null) mPlayer = currentActivity.getClass().getMethod("k0");
        return mPlayer.invoke(currentActivity);
    }

    /**
     * Returns 0 when the player or its method cannot be reached, so callers cannot tell that apart
     * from position 0. getPlayerDuration behaves the same way.
     */
    static long getPlayerPosition() {
        try {
            Object p = player(); if (p == null) return 0;
            Method m = mPosition; if (m == null) { m = p.getClass().getMethod("y"); mPosition = m; }
            return (long) m.invoke(p);
        } catch (Throwable ignored) { return 0; }
    }

    static long getPlayerDuration() {
        try {
            Object p = player(); if (p == null) return 0;
            Method m = mDuration; if (m == null) { m = p.getClass().getMethod("D"); mDuration = m; }
            return (long) m.invoke(p);
        } catch (Throwable ignored) { return 0; }
    }

    /**
     * Seek tương đối qua reflection: tìm method {@code l(long, int)} trên lớp player
     * hoặc lớp cha, gọi với độ lệch so với vị trí hiện tại.
     * <p>Tra reflection lần đầu rồi cache.
     */
    static boolean seekPlayerBy(long deltaMs) {
        try {
            Object p = player(); if (p == null) return false;
            if (mSeekBy == null) {
                Class<?> c = p.getClass();
                // The search climbs superclasses because getDeclaredMethod only sees methods
                // declared on the class itself.
                while (c != null) {
                    try {
                        Method m = c.getDeclaredMethod("l", long.class, int.class);
                        m.setAccessible(true);
                        mSeekBy = m;
                        break;
                    } catch (NoSuchMethodException ignored) {
                        c = c.getSuperclass();
                    }
                }
            }
            if (mSeekBy != null) {
                mSeekBy.invoke(p, deltaMs, 0); // seek so với vị trí hiện tại
                return true;
            }
        } catch (Throwable t) {
            Log.w(TAG, "seekPlayerBy failed", t);
        }
        return false;
    }

    // ─── Filmstrip ───────────────────────────────────────────────────────

    /** null nếu sprite chưa có trong cache (khi đó sprite được tải lười). */
    static Bitmap spriteFor(Cue cue) {
        if (cue == null) return null;
        Bitmap b = spriteCache.get(cue.spriteUrl);
        if (b == null) {
            fetchSpriteLazy(cue.spriteUrl);
        }
        return b;
    }

    /**
     * Any settle tick still queued sees a changed generation and stops without touching the bar.
     */
    static void cancelSettle() {
        settleGeneration++;
    }

    // ─── Helpers ──────────────────────────────────────────────────────────

    private static int dp(Activity a, float v) {
        // The result is truncated. 1.5 dp at density 1 gives 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                a.getResources().getDisplayMetrics());
    }

    private static int dp(android.content.Context c, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                c.getResources().getDisplayMetrics());
    }

    /** Bo tròn góc ImageView con qua outline. */
    private static void applyImageRoundClip(ImageView iv, final int radiusPx) {
        if (iv == null) return;
        iv.setClipToOutline(true);
        iv.setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(View view, android.graphics.Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                if (w > 0 && h > 0) {
                    outline.setRoundRect(0, 0, w, h, radiusPx);
                } else {
                    outline.setEmpty();
                }
            }
        });
        // The tag guard adds only one layout listener per ImageView when an existing box is styled
        // again on each attach.
        if (!"evderen_round_clip".equals(iv.getTag())) {
            iv.setTag("evderen_round_clip");
            iv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b,
                                           int oldL, int oldT, int oldR, int oldB) {
                    // The outline provider reads the current size, so it must be recomputed
                    // whenever layout changes it.
                    v.invalidateOutline();
                }
            });
        }
    }

    private static String formatTime(long timeMs) {
        // Negative input is shown as 0. 3725000 gives "1:02:05" and 65000 gives "01:05".
        long totalSeconds = Math.max(0, timeMs / 1000L);
        long hours = totalSeconds / 3600;
        long mins  = (totalSeconds % 3600) / 60;
        long secs  = totalSeconds % 60;
        if (hours > 0) {
            return String.format(java.util.Locale.US, "%d:%02d:%02d", hours, mins, secs);
        } else {
            return String.format(java.util.Locale.US, "%02d:%02d", mins, secs);
        }
    }

    /**
     * One thumbnail: [startMs, endMs) in playback time, plus a pixel rectangle inside the sprite
     * sheet at spriteUrl.
     */
    public static class Cue {
        public final long   startMs;
        public final long   endMs;
        public final String spriteUrl;
        public final int    x, y, width, height;

        public Cue(long startMs, long endMs, String spriteUrl, int x, int y, int width, int height) {
            this.startMs   = startMs;
            this.endMs     = endMs;
            this.spriteUrl = spriteUrl;
            this.x         = x;
            this.y         = y;
            this.width     = width;
            this.height    = height;
        }
    }

    private static boolean isDpadDirection(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }
}
