/*
 * Holds a home row shortcut's filter id and title, passes between Android components as a
 * Parcelable, and compares by value.
 */
package com.evderen.domain.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Objects;

/**
 * One filter of a home row shortcut: its id and title.
 */
public final class Filter implements Parcelable {
    public final String id;
    public final String title;

    public Filter(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written before the title; a Parcel keeps no field names, so createFromParcel
        // must read them in this same order.
        dest.writeString(id);
        dest.writeString(title);
    }

    public static final Parcelable.Creator<Filter> CREATOR = new Parcelable.Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            // The first readString is the id and the second the title; Java evaluates the
            // arguments left to right, which keeps them in write order.
            return new Filter(in.readString(),
                    in.readString());
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Filter)) return false;
        Filter other = (Filter) o;
        return Objects.equals(id, other.id)
                && Objects.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title);
    }
}
