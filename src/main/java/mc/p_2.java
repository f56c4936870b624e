package mc;

import java.util.Map;
import kotlin.collections.MapsKt;

/** Adapter: R8's short name for kotlin.collections.EmptyMap (z = the shared instance). */
public final class p_2 {
    public static final Map z = MapsKt.emptyMap();

    private p_2() {
    }
}
