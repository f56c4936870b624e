package ui.search;

import java.util.List;

import ma.a1_2;

/**
 * Equality and hash use only data, so two states holding equal lists are equal; toString uses the
 * TvTopSearch label.
 */
public final class TopSearchState extends SearchState {
    public final List data;

    public TopSearchState(List data) {
        a1_2.p(data, "data");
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
        return a1_2.e(this.data, topSearchState.data);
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
