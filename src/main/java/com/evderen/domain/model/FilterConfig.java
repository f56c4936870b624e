/*
 * Carries one filter setting's key and chosen value, passes between Android components as a
 * Parcelable, and compares by value.
 */
package com.evderen.domain.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Objects;

/**
 * A filter setting: its key and chosen value.
 */
public final class FilterConfig implements Parcelable {
    public final String key;
    public final String value;

    public FilterConfig(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The key is written before the value; the reader takes the strings back in write order,
        // since a Parcel keeps no field names.
        dest.writeString(key);
        dest.writeString(value);
    }

    public static final Parcelable.Creator<FilterConfig> CREATOR = new Parcelable.Creator<FilterConfig>() {
        @Override
        public FilterConfig createFromParcel(Parcel in) {
            // The first readString is the key and the second the value; a null written for either
            // one comes back as null.
            return new FilterConfig(in.readString(),
                    in.readString());
        }

        @Override
        public FilterConfig[] newArray(int size) {
            return new FilterConfig[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilterConfig)) return false;
        FilterConfig other = (FilterConfig) o;
        // Two configs match only when both key and value match, with null equal only to null.
        return Objects.equals(key, other.key)
                && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }
}
