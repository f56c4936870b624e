package je;

/** The QR code's dark-module colour and its background colour (ARGB). */
public final class ColorPair implements ColorSource {
    public final int foreground;
    public final int background;

    public ColorPair(int foreground, int background) {
        this.foreground = foreground;
        this.background = background;
    }
}
