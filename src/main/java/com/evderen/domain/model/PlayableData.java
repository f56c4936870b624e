/*
 * Bundles an episode's number, the title and episode ids, both slugs and the stream links so they
 * can be handed to the player as a Parcelable, with value equality over all six fields.
 */
package com.evderen.domain.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import java.util.Objects;

/**
 * What the player needs to start an episode: episode number, title and episode ids, slugs, and the stream links.
 */
public final class PlayableData implements Parcelable {
    public final int episodeNumber;
    public final long movieId;
    public final long episodeId;
    public final String movieSlug;
    public final String episodeSlug;
    public final List<String> links;

    public PlayableData(int episodeNumber, long movieId, long episodeId, String movieSlug, String episodeSlug, List<String> links) {
        this.episodeNumber = episodeNumber;
        this.movieId = movieId;
        this.episodeId = episodeId;
        this.movieSlug = movieSlug;
        this.episodeSlug = episodeSlug;
        this.links = links;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six fields are written in constructor order, which is also the order
        // createFromParcel reads them; reading a long where an int was written would misalign
        // every later field.
        dest.writeInt(episodeNumber);
        dest.writeLong(movieId);
        dest.writeLong(episodeId);
        dest.writeString(movieSlug);
        dest.writeString(episodeSlug);
        // writeStringList records a null list differently from an empty one, and
        // createStringArrayList gives back null or an empty list to match.
        dest.writeStringList(links);
    }

    public static final Parcelable.Creator<PlayableData> CREATOR = new Parcelable.Creator<PlayableData>() {
        @Override
        public PlayableData createFromParcel(Parcel in) {
            return new PlayableData(in.readInt(),
                    in.readLong(),
                    in.readLong(),
                    in.readString(),
                    in.readString(),
                    in.createStringArrayList());
        }

        @Override
        public PlayableData[] newArray(int size) {
            return new PlayableData[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayableData)) return false;
        PlayableData other = (PlayableData) o;
        // Objects.equals boxes the int and the longs, which gives the same result as ==; links are
        // compared element by element in order.
        return Objects.equals(episodeNumber, other.episodeNumber)
                && Objects.equals(movieId, other.movieId)
                && Objects.equals(episodeId, other.episodeId)
                && Objects.equals(movieSlug, other.movieSlug)
                && Objects.equals(episodeSlug, other.episodeSlug)
                && Objects.equals(links, other.links);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares.
        return Objects.hash(episodeNumber, movieId, episodeId, movieSlug, episodeSlug, links);
    }
}
