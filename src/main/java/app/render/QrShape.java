package app.render;

/** Module shape of a QR code when no custom drawer is set. */
public enum QrShape {
    SQUARE,
    DOT,
    ROUNDED,
    NONE
}
