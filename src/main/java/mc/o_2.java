package mc;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Adapter: R8's short name for kotlin.collections.EmptyList (z = the shared instance). */
public final class o_2 {
    public static final List z = CollectionsKt.emptyList();

    private o_2() {
    }
}
