package mc;

import kotlin.collections.CollectionsKt;

/** Adapter: R8's short name for kotlin.collections.CollectionsKt (collectionSizeOrDefault). */
public final class i_2 {
    private i_2() {
    }

    public static int E0(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
