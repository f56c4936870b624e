package app.render;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import je.ColorPair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import ne.QrWriter;

/** Everything needed to draw one QR code; BoardStyle turns it into a board to paint. */
public final class QrData {
    public final String content;
    public final int moduleSize;
    public final ColorPair colors;
    public final QrWriter drawer;
    public final Function4 renderer;
    public final ErrorCorrectionLevel correction;
    public final int version;
    /** Gives the logo's QrSize, or null. */
    public final Function0 logoSize;
    /** Gives the QrLogo, or null for a code without logo. */
    public final Function0 logo;

    public QrData(String content, int moduleSize, ColorPair colors, QrWriter drawer, Function4 renderer,
                  ErrorCorrectionLevel correction, int version, Function0 logoSize, Function0 logo) {
        this.content = content;
        this.moduleSize = moduleSize;
        this.colors = colors;
        this.drawer = drawer;
        this.renderer = renderer;
        this.correction = correction;
        this.version = version;
        this.logoSize = logoSize;
        this.logo = logo;
    }
}
