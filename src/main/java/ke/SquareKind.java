package ke;

/** Which part of the pattern a square is: light or dark module, or the margin round the code. */
public enum SquareKind {
    LIGHT,
    DARK,
    MARGIN
}
