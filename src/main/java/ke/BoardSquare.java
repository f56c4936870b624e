package ke;

/**
 * One square of the QR board, at column and row (in modules). A square of a finder or alignment
 * block points at the block's owner through parent; the owner carries the block's size.
 * rendered is set once the owner's block is drawn, drawn once a square has been painted.
 */
public final class BoardSquare {
    public final boolean dark;
    public final int row;
    public final int column;
    public final int size;
    public final SquareType type;
    public final int blockRow;
    public final int blockColumn;
    public final BoardSquare parent;
    public boolean rendered;
    public boolean drawn;

    /**
     * defaults marks the trailing arguments left at their defaults (bit 5 blockRow, bit 6
     * blockColumn, bit 7 parent): 0, 0 and null.
     */
    public BoardSquare(boolean dark, int row, int column, int size, SquareType type, int blockRow, int blockColumn,
                       BoardSquare parent, int defaults) {
        this.dark = dark;
        this.row = row;
        this.column = column;
        this.size = size;
        this.type = type;
        this.blockRow = (defaults & 32) != 0 ? 0 : blockRow;
        this.blockColumn = (defaults & 64) != 0 ? 0 : blockColumn;
        this.parent = (defaults & 128) != 0 ? null : parent;
    }
}
