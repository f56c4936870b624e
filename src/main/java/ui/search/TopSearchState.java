/*
 * Immutable holder for the default result list; SearchStateCollector hides the no-result view and
 * replaces the adapter list with it, even when empty.
 */
package ui.search;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TopSearchState extends SearchState {
    public final List data;

    public TopSearchState(List data) {
        // A null list throws; equality and hash follow the list contents, and toString labels it
        // TvTopSearch.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TopSearchState)) {
            return false;
        }
        TopSearchState topSearchState = (TopSearchState) other;
        return Intrinsics.areEqual(this.data, topSearchState.data);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "TvTopSearch(data=" + this.data + ")";
    }
}
