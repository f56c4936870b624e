package ne;

import ke.SquareRole;

/** The switch table over SquareRole that the block drawer uses: 1 for finders, 2 for alignments. */
public final class SquareRoleMappings {
    public static final int[] $SwitchMap$ke$SquareRole = new int[SquareRole.values().length];

    static {
        $SwitchMap$ke$SquareRole[SquareRole.FINDER.ordinal()] = 1;
        $SwitchMap$ke$SquareRole[SquareRole.ALIGNMENT.ordinal()] = 2;
    }

    private SquareRoleMappings() {
    }
}
