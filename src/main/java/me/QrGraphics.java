package me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/** The QR code's canvas; it can also place a logo image given as encoded bytes. */
public final class QrGraphics extends Canvas2 {
    public QrGraphics(int width, int height) {
        super(width, height);
    }

    /** Draws the logo scaled into w x h pixels at the centre; undecodable bytes draw nothing. */
    public void drawLogo(byte[] bytes, int w, int h) {
        Bitmap logo = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (logo == null) {
            return;
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        canvas.drawBitmap(logo, null, new Rect(left, top, left + w, top + h), null);
    }
}
