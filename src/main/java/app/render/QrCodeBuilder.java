package app.render;

import android.graphics.Color;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import kotlin.jvm.functions.Function4;

import ne.QrWriter;
import qr.QrLogo;

/**
 * The settings of one QR code, set field by field before a QrData is made from them. spacing below
 * 0 means "use defaultSpacing()". version 0 lets the encoder pick the smallest version.
 */
public final class QrCodeBuilder {
    public int moduleSize = 10;
    public int color = Color.BLACK;
    public int backgroundColor = Color.WHITE;
    public int spacing = -1;
    public float radius = 4f;
    public QrShape shape = QrShape.SQUARE;
    public QrWriter customDrawer;
    public QrSize logoSize;
    public QrLogo logo;
    /** Paints over the whole code before the modules (for example a border); none by default. */
    public Function4 renderer = NoOpBoardAction.INSTANCE;
    /** H keeps the code readable under a centred logo. */
    public ErrorCorrectionLevel correction = ErrorCorrectionLevel.H;
    public int version = 0;

    /** No gap between modules. */
    public int defaultSpacing() {
        return 0;
    }
}
