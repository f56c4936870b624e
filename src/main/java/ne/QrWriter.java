package ne;

import me.Canvas2;

/**
 * Paints QR modules of moduleSize pixels, each inset by padding on every side. This base draws
 * square modules; the drawers in package drawers change the module shape.
 */
public class QrWriter {
    public final int moduleSize;
    public final int padding;

    public QrWriter(int moduleSize, int padding) {
        this.moduleSize = moduleSize;
        this.padding = padding;
    }

    /** One module, or any filled area, of w x h pixels at x, y. */
    public void drawRect(int x, int y, int w, int h, int color, Canvas2 canvas) {
        canvas.fillRect(x, y, w, h, color);
    }

    /** A ring of the given thickness inside the w x h rectangle at x, y. */
    public void drawInnerRect(int x, int y, int w, int h, int color, int thickness, Canvas2 canvas) {
        canvas.fillRect(x, y, w, thickness, color);
        canvas.fillRect(x, y + h - thickness, w, thickness, color);
        canvas.fillRect(x, y, thickness, h, color);
        canvas.fillRect(x + w - thickness, y, thickness, h, color);
    }

    /**
     * One row of the 5-module alignment pattern at x, y: pattern 1 fills all five modules, 4 only
     * the two edges, 2 the edges and the centre.
     */
    public void drawPatternRow(int x, int y, int pattern, int color, Canvas2 canvas) {
        int size = moduleSize - padding * 2;
        for (int i = 0; i < 5; i++) {
            boolean dark = pattern == 1 || i == 0 || i == 4 || (pattern == 2 && i == 2);
            if (dark) {
                drawRect(x + i * moduleSize + padding, y + padding, size, size, color, canvas);
            }
        }
    }
}
