/*
 * Renders the contact screen's QR code to PNG bytes and reads it back. The test builds a QrData
 * for a link, runs the render task, decodes the PNG with BitmapFactory and scans the pixels with
 * ZXing's QRCodeReader. Robolectric's native graphics mode makes the PNG encode and decode for
 * real.
 */
package app.contact.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import app.render.BoardStyle;
import app.render.NoOpBoardAction;
import app.render.QrCallback;
import app.render.QrCodeBuilder;
import app.render.QrData;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import drawers.ModuleDrawer;
import je.ColorPair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The contact screen's QR code: what the render task draws must scan back to the link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class QrCodeRenderTaskTest {

    @Test
    public void renderedPngScansBackToTheLink() throws Exception {
        String link = "https://t.me/+exampleinvite";
        QrCodeBuilder builder = new QrCodeBuilder();
        // Black modules on white, with ZXing's highest error-correction level, H.
        QrData data = new QrData(link, 8, new ColorPair(Color.BLACK, Color.WHITE), new ModuleDrawer(8, 0),
                NoOpBoardAction.INSTANCE, ErrorCorrectionLevel.H, 0, new QrCallback(1, builder), new QrCallback(0, builder));

        // The task is invoked directly with null arguments, and its result is cast to the PNG's
        // bytes.
        byte[] png = (byte[]) new QrCodeRenderTask(new BoardStyle(data), null).invoke(null, null);

        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, row after row, which is the layout RGBLuminanceSource reads.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // HybridBinarizer turns the luminance into the black and white modules the reader decodes.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        // The scanned text must equal the link exactly.
        assertEquals(link, new QRCodeReader().decode(binary).getText());
    }
}
