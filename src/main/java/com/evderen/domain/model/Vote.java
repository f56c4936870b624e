package com.evderen.domain.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Objects;

/**
 * Likes and dislikes of a title.
 */
public final class Vote implements Parcelable {
    public final int likes;
    public final int dislikes;

    public Vote(int likes, int dislikes) {
        this.likes = likes;
        this.dislikes = dislikes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(likes);
        dest.writeInt(dislikes);
    }

    public static final Parcelable.Creator<Vote> CREATOR = new Parcelable.Creator<Vote>() {
        @Override
        public Vote createFromParcel(Parcel in) {
            return new Vote(in.readInt(),
                    in.readInt());
        }

        @Override
        public Vote[] newArray(int size) {
            return new Vote[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vote)) return false;
        Vote other = (Vote) o;
        return Objects.equals(likes, other.likes)
                && Objects.equals(dislikes, other.dislikes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(likes, dislikes);
    }
}
