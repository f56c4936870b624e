package je;

/** Where the QR drawers take their colours from. */
public interface ColorSource {
}
