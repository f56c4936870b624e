package app.render;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import me.QrGraphics;
import qr.QrLogo;

/**
 * The last painter of a QR code: draws the logo of the board's data, if any, at the centre,
 * scaled to the logo size (or the logo's own size when none is given).
 */
public final class LogoAction extends Lambda implements Function4 {
    public static final LogoAction INSTANCE = new LogoAction();

    public LogoAction() {
        super(4);
    }

    @Override
    public Object invoke(Object style, Object canvas, Object x, Object y) {
        QrData data = ((BoardStyle) style).gridSettings;
        QrLogo logo = (QrLogo) data.logo.invoke();
        if (logo != null) {
            QrSize size = (QrSize) data.logoSize.invoke();
            ((QrGraphics) canvas).drawLogo(logo.bytes, size != null ? size.width : logo.width,
                    size != null ? size.height : logo.height);
        }
        return Unit.INSTANCE;
    }
}
