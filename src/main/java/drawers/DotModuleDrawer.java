package drawers;

import me.Canvas2;
import ne.QrWriter;

/** Round dots for modules; filled areas larger than a module stay rectangular. */
public final class DotModuleDrawer extends QrWriter {
    public DotModuleDrawer(int moduleSize, int spacing) {
        super(moduleSize, spacing);
    }

    @Override
    public void drawRect(int x, int y, int w, int h, int color, Canvas2 canvas) {
        if (w == h && w <= moduleSize) {
            canvas.fillCircle(x, y, w, color);
        } else {
            canvas.fillRect(x, y, w, h, color);
        }
    }
}
