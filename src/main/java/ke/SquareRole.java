package ke;

/**
 * What a square of the QR board is part of. FINDER and ALIGNMENT squares belong to a block that
 * is drawn once through its owner square; the others are drawn one module at a time.
 */
public enum SquareRole {
    FINDER,
    ALIGNMENT,
    DATA,
    MARGIN
}
