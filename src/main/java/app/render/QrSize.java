package app.render;

/** A width and height in pixels. */
public final class QrSize {
    public final int width;
    public final int height;

    public QrSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
