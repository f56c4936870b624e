package app.ui.model;

import java.util.List;

import ma.a1_2;

/**
 * Home row holding only a list. Its hash is the list's own hash, so it changes whenever the list's
 * contents change.
 */
public final class SliderRow implements HomeRow {
    public final List list;

    public SliderRow(List list) {
        a1_2.p(list, "list");
        this.list = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SliderRow) {
            return a1_2.e(this.list, ((SliderRow) obj).list);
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
