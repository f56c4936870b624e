package com.evderen.domain.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The header of a home row: title, subtitle, its filters, and whether it opens as a shortcut.
 */
public final class Shortcut implements Parcelable {
    public final String title;
    public final String subtitle;
    public final List<Filter> filters;
    public final boolean isShortcut;

    public Shortcut(String title, String subtitle, List<Filter> filters, boolean isShortcut) {
        this.title = title;
        this.subtitle = subtitle;
        this.filters = filters;
        this.isShortcut = isShortcut;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeInt(filters.size());
        for (Filter item : filters) item.writeToParcel(dest, flags);
        dest.writeInt(isShortcut ? 1 : 0);
    }

    public static final Parcelable.Creator<Shortcut> CREATOR = new Parcelable.Creator<Shortcut>() {
        @Override
        public Shortcut createFromParcel(Parcel in) {
            return new Shortcut(in.readString(),
                    in.readString(),
                    readList(in, Filter.CREATOR),
                    in.readInt() != 0);
        }

        @Override
        public Shortcut[] newArray(int size) {
            return new Shortcut[size];
        }
    };

    private static <T> List<T> readList(Parcel in, Parcelable.Creator<T> creator) {
        int n = in.readInt();
        List<T> out = new ArrayList<>(Math.max(n, 0));
        for (int i = 0; i < n; i++) out.add(creator.createFromParcel(in));
        return out;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Shortcut)) return false;
        Shortcut other = (Shortcut) o;
        return Objects.equals(title, other.title)
                && Objects.equals(subtitle, other.subtitle)
                && Objects.equals(filters, other.filters)
                && Objects.equals(isShortcut, other.isShortcut);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, subtitle, filters, isShortcut);
    }
}
