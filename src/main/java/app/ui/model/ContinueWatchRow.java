/*
 * Immutable HomeRow pairing a Shortcut with a list of items, equal to another instance only when
 * both parts match.
 */
package app.ui.model;

import com.evderen.domain.model.Shortcut;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ContinueWatchRow implements HomeRow {
    public final List list;
    public final Shortcut shortcut;

    public ContinueWatchRow(Shortcut shortcut, List list) {
        // Only list is null-checked; shortcut is stored as given, yet hashCode dereferences it, so
        // hashing needs a non-null shortcut.
        Intrinsics.checkNotNullParameter(list, "list");
        this.shortcut = shortcut;
        this.list = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContinueWatchRow)) {
            return false;
        }
        ContinueWatchRow continueWatchRow = (ContinueWatchRow) obj;
        // List equality follows the java.util.List contract: same elements in the same order.
        return Intrinsics.areEqual(this.shortcut, continueWatchRow.shortcut) && Intrinsics.areEqual(this.list, continueWatchRow.list);
    }

    public final int hashCode() {
        return this.list.hashCode() + (this.shortcut.hashCode() * 31);
    }

    public final String toString() {
        return "ContinueWatchRow(shortcut=" + this.shortcut + ", list=" + this.list + ")";
    }
}
