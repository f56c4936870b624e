package mc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Adapter: R8's short name for kotlin.collections.CollectionsKt; each member delegates. */
public final class m_2 {
    private m_2() {
    }

    /** firstOrNull */
    public static Object M0(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** last */
    public static Object R0(List list) {
        return CollectionsKt.last(list);
    }

    /** toMutableList */
    public static ArrayList c1(Collection collection) {
        return new ArrayList(collection);
    }
}
