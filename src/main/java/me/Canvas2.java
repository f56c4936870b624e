/*
 * Wraps an ARGB_8888 bitmap with a Canvas that draws into it and one shared anti-aliased Paint;
 * each fill method sets the paint's color before drawing, so no call inherits the color of an
 * earlier one.
 */
package me;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** A bitmap of width x height pixels that the QR drawers paint on. */
public class Canvas2 {
    public final int width;
    public final int height;
    public final Bitmap bitmap;
    public final Canvas canvas;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Canvas2(int width, int height) {
        this.width = width;
        this.height = height;
        // ARGB_8888 keeps an alpha channel, so pixels that are never filled stay transparent.
        this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);
    }

    public final void fillRect(int x, int y, int w, int h, int color) {
        paint.setColor(color);
        canvas.drawRect(x, y, x + w, y + h, paint);
    }

    public final void fillRoundRect(int x, int y, int w, int h, float radius, int color) {
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(x, y, x + w, y + h), radius, radius, paint);
    }

    public final void fillCircle(int x, int y, int diameter, int color) {
        paint.setColor(color);
        // The circle is inscribed in the diameter-sized square at x, y: diameter 10 at 0,0 gives
        // centre 5,5 and radius 5.
        float r = diameter / 2f;
        canvas.drawCircle(x + r, y + r, r, paint);
    }
}
