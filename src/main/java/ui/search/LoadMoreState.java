/*
 * Immutable holder for an extra page of results; SearchStateCollector appends its list to the
 * adapter's current items instead of replacing them.
 */
package ui.search;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreState extends SearchState {
    public final List data;

    public LoadMoreState(List data) {
        // A null list throws here; equals and hashCode compare the list contents, so two states
        // with equal items are equal.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadMoreState)) {
            return false;
        }
        LoadMoreState loadMoreState = (LoadMoreState) other;
        return Intrinsics.areEqual(this.data, loadMoreState.data);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "TvLoadMore(data=" + this.data + ")";
    }
}
