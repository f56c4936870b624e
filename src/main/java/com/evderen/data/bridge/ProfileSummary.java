/*
 * Fills a profile panel with the total watch time and a circular avatar. bind keeps the root view
 * weakly and calls refresh, which builds the text and fetches and crops the avatar on a background
 * daemon thread, then posts apply to the main thread, where views are found by tag. The last
 * successful avatar is cached with its URL, so later refreshes for the same URL skip the network.
 * If the bound root has changed by the time apply runs, the result is dropped.
 */
package com.evderen.data.bridge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ProfileSummary {
    private static final String TAG = "EvderenProfile";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A weak reference, so binding does not keep a closed screen's views alive.
     */
    private static volatile WeakReference<View> rootRef = new WeakReference<>(null);
    private static volatile String cachedUrl = null;
    private static volatile Bitmap cachedBitmap = null;

    private ProfileSummary() {
    }

    public static void bind(View root) {
        try {
            rootRef = new WeakReference<>(root);
            refresh();
        } catch (Throwable t) {
            Log.w(TAG, "bind", t);
        }
    }

    /**
     * Each call starts a new thread, and nothing happens if no view is bound or it has been
     * collected.
     */
    static void refresh() {
        final View root = rootRef.get();
        if (root == null) {
            return;
        }
        Thread t = new Thread(() -> {
            try {
                long ms = LocalStore.totalWatchTimeMs();
                String watch = format(ms);
                String url = AuthBridge.currentAvatarUrl();
                Bitmap avatar = null;
                if (url != null) {
                    if (url.equals(cachedUrl) && cachedBitmap != null) {
                        avatar = cachedBitmap;
                    } else {
                        avatar = circle(download(url));
                        // A failed download is not cached, so the next refresh tries again, and
                        // apply shows the placeholder.
                        if (avatar != null) {
                            cachedUrl = url;
                            cachedBitmap = avatar;
                        }
                    }
                }
                final Bitmap fAvatar = avatar;
                MAIN.post(() -> apply(root, watch, fAvatar));
            } catch (Throwable x) {
                Log.w(TAG, "refresh", x);
            }
        }, "evderen-profile");
        t.setDaemon(true);
        t.start();
    }

    private static void apply(View root, String watch, Bitmap avatar) {
        try {
            // Drops results computed for a root that is no longer the bound one.
            if (rootRef.get() != root) {
                return;
            }
            TextView tv = root.findViewWithTag("evderen_watch_time");
            if (tv != null) {
                tv.setText(watch);
            }
            ImageView img = root.findViewWithTag("evderen_profile_avatar");

            if (img != null) {
                if (avatar != null) {
                    // Clears the placeholder background and padding, since the same view can
                    // switch between the two branches.
                    img.setBackground(null);
                    img.setPadding(0, 0, 0, 0);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    img.setImageBitmap(avatar);
                } else {
                    GradientDrawable bg = new GradientDrawable();
                    bg.setShape(GradientDrawable.OVAL);

                    bg.setColor(0xFF2B2F39);
                    img.setBackground(bg);

                    // Padding is a quarter of a fixed width, for example 30 px for 120 px;
                    // wrap_content or match_parent widths are not positive, so the padding is 0.
                    int pad = (img.getLayoutParams() != null && img.getLayoutParams().width > 0)
                            ? img.getLayoutParams().width / 4 : 0;
                    img.setPadding(pad, pad, pad, pad);
                    img.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    int iconRes = root.getResources().getIdentifier(
                            "ic_my_profile", "drawable", root.getContext().getPackageName());
                    // If the drawable is missing, the view keeps whatever image it already had.
                    if (iconRes != 0) {
                        img.setImageResource(iconRes);
                    }
                    img.setAlpha(1.0f);
                }
            }
        } catch (Throwable t) {
            Log.w(TAG, "apply", t);
        }
    }

    static String format(long ms) {
        // sec holds whole minutes, truncated, with negatives clamped to 0; for example, 5 400 000
        // ms gives 90, so "1h 30m", and 59 999 ms gives "0m".
        long sec = Math.max(0L, ms) / 60000L;
        long h = sec / 60L;
        long m = sec % 60L;
        return h > 0L ? (h + "h " + m + "m") : (m + "m");
    }

    /**
     * Any failure, including an HTTP error status thrown by getInputStream, gives null, and
     * decodeStream also gives null for data it cannot decode.
     */
    private static Bitmap download(String url) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10_000);
            c.setReadTimeout(15_000);
            c.setRequestProperty("User-Agent", "Mozilla/5.0");
            InputStream in = c.getInputStream();
            Bitmap b = BitmapFactory.decodeStream(in);
            in.close();
            return b;
        } catch (Throwable t) {
            Log.w(TAG, "avatar download failed: " + t);
            return null;
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }

    /**
     * Draws the largest square of src, capped at 400 px, as a circle with transparent corners. For
     * 800×1200 px, native_d is 800, out is 400 and the scale is 0.5; dx is 0 and dy is −80, so the
     * crop starts 80 px from the top, 20% of the 400 px excess.
     */
    private static Bitmap circle(Bitmap src) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();

        int native_d = Math.min(w, h);
        int out = Math.min(native_d, 400);

        float linearScale = (float) out / (float) native_d;

        // ARGB_8888 keeps the area outside the circle transparent.
        Bitmap dst = Bitmap.createBitmap(out, out, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(dst);

        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        Matrix m = new Matrix();

        // Centre horizontally, bias the square crop towards the top
        float dx = -((w - native_d) / 2.0f);
        float dy = -((h - native_d) * 0.20f);

        m.setTranslate(dx, dy);
        // postScale applies after the translation, so dx and dy stay in source pixels.
        m.postScale(linearScale, linearScale);

        shader.setLocalMatrix(m);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        p.setShader(shader);
        float r = out / 2.0f;
        cv.drawCircle(r, r, r, p);
        return dst;
    }
}
