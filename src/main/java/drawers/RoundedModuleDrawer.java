package drawers;

import me.Canvas2;
import ne.QrWriter;

/** Modules and filled areas with corners rounded by radius pixels. */
public final class RoundedModuleDrawer extends QrWriter {
    public final float radius;

    public RoundedModuleDrawer(int moduleSize, float radius, int spacing) {
        super(moduleSize, spacing);
        this.radius = radius;
    }

    @Override
    public void drawRect(int x, int y, int w, int h, int color, Canvas2 canvas) {
        canvas.fillRoundRect(x, y, w, h, radius, color);
    }
}
