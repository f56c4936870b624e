package mc;

import java.util.Set;
import kotlin.collections.SetsKt;

/** Adapter: R8's short name for kotlin.collections.EmptySet (z = the shared instance). */
public final class q_2 {
    public static final Set z = SetsKt.emptySet();

    private q_2() {
    }
}
