/*
 * Immutable HomeRow pairing a Shortcut with a list of items, compared and hashed by both parts.
 */
package app.ui.model;

import com.evderen.domain.model.Shortcut;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MovieListRow implements HomeRow {
    public final List list;
    public final Shortcut shortcut;

    public MovieListRow(Shortcut shortcut, List list) {
        // list must be non-null or construction fails; shortcut is unchecked but is dereferenced
        // by hashCode.
        Intrinsics.checkNotNullParameter(list, "list");
        this.shortcut = shortcut;
        this.list = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type check means a ContinueWatchRow with the same shortcut and list is still not
        // equal to this row.
        if (!(obj instanceof MovieListRow)) {
            return false;
        }
        MovieListRow movieListRow = (MovieListRow) obj;
        return Intrinsics.areEqual(this.shortcut, movieListRow.shortcut) && Intrinsics.areEqual(this.list, movieListRow.list);
    }

    public final int hashCode() {
        return this.list.hashCode() + (this.shortcut.hashCode() * 31);
    }

    public final String toString() {
        return "MovieListRow(shortcut=" + this.shortcut + ", list=" + this.list + ")";
    }
}
