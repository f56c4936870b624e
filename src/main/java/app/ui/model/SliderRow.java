/*
 * Immutable HomeRow wrapping a single list, with equality, hash and text all taken from that list.
 */
package app.ui.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SliderRow implements HomeRow {
    public final List list;

    public SliderRow(List list) {
        // A null list fails here, which lets equals and hashCode use the list without null checks.
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SliderRow) {
            // Two rows are equal when their lists hold the same elements in the same order.
            return Intrinsics.areEqual(this.list, ((SliderRow) obj).list);
        }
        return false;
    }

    public final int hashCode() {
        return this.list.hashCode();
    }

    public final String toString() {
        return "SliderRow(list=" + this.list + ")";
    }
}
