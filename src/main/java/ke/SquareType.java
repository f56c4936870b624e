package ke;

/** The role and kind of one board square. */
public final class SquareType {
    public final SquareRole role;
    public final SquareKind kind;

    public SquareType(SquareRole role, SquareKind kind) {
        this.role = role;
        this.kind = kind;
    }
}
