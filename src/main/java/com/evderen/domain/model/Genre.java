/*
 * Holds a genre's id, name, slug and adult flag, travels inside Movie's parcel and on its own, and
 * compares by value over all four fields.
 */
package com.evderen.domain.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Objects;

/**
 * A genre of a title.
 */
public final class Genre implements Parcelable {
    public final long id;
    public final String name;
    public final String slug;
    public final boolean adult;

    public Genre(long id, String name, String slug, boolean adult) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.adult = adult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(slug);
        // The adult flag travels as 1 or 0 and is read back with != 0, so any non-zero int becomes
        // true.
        dest.writeInt(adult ? 1 : 0);
    }

    public static final Parcelable.Creator<Genre> CREATOR = new Parcelable.Creator<Genre>() {
        @Override
        public Genre createFromParcel(Parcel in) {
            // Reads in write order: the long id, then name and slug, then the flag; Movie's reader
            // calls this directly once per genre.
            return new Genre(in.readLong(),
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0);
        }

        @Override
        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Genre)) return false;
        Genre other = (Genre) o;
        // Objects.equals boxes the long and the boolean, which gives the same result as ==.
        return Objects.equals(id, other.id)
                && Objects.equals(name, other.name)
                && Objects.equals(slug, other.slug)
                && Objects.equals(adult, other.adult);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, slug, adult);
    }
}
