package qr;

/** An image drawn at the centre of a QR code: encoded bytes (PNG) and its size in pixels. */
public final class QrLogo {
    public final byte[] bytes;
    public final int width;
    public final int height;

    public QrLogo(byte[] bytes, int width, int height) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
    }
}
