/*
 * Immutable holder for the result list of a first search page; SearchStateCollector shows the
 * no-result view when it is empty and otherwise replaces the adapter list with it.
 */
package ui.search;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FirstLoadState extends SearchState {
    public final List data;

    public FirstLoadState(List data) {
        // A null list throws here, so data is never null; equals and hashCode then follow the list
        // contents.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FirstLoadState)) {
            return false;
        }
        FirstLoadState firstLoadState = (FirstLoadState) other;
        return Intrinsics.areEqual(this.data, firstLoadState.data);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "TvFirstLoad(data=" + this.data + ")";
    }
}
