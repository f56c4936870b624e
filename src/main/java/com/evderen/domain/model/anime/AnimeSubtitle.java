package com.evderen.domain.model.anime;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Objects;

/**
 * A subtitle track of an episode: id, url, language code and the label shown.
 */
public final class AnimeSubtitle implements Parcelable {
    public final long id;
    public final String url;
    public final String language;
    public final String label;

    public AnimeSubtitle(long id, String url, String language, String label) {
        this.id = id;
        this.url = url;
        this.language = language;
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(url);
        dest.writeString(language);
        dest.writeString(label);
    }

    public static final Parcelable.Creator<AnimeSubtitle> CREATOR = new Parcelable.Creator<AnimeSubtitle>() {
        @Override
        public AnimeSubtitle createFromParcel(Parcel in) {
            return new AnimeSubtitle(in.readLong(),
                    in.readString(),
                    in.readString(),
                    in.readString());
        }

        @Override
        public AnimeSubtitle[] newArray(int size) {
            return new AnimeSubtitle[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AnimeSubtitle)) return false;
        AnimeSubtitle other = (AnimeSubtitle) o;
        return Objects.equals(id, other.id)
                && Objects.equals(url, other.url)
                && Objects.equals(language, other.language)
                && Objects.equals(label, other.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, url, language, label);
    }
}
