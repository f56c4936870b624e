/*
 * Describes one downloadable episode stream with its quality, target file name and subtitle
 * tracks, and moves between components as a Parcelable with value equality. The quality enum
 * travels by name, and the subtitle list travels as a count followed by each track, which the
 * readList helper reads back.
 */
package com.evderen.domain.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.VideoQuality;
import com.evderen.domain.model.anime.AnimeSubtitle;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A downloadable stream of an episode: url, quality, file name and subtitles.
 */
public final class MovieDownload implements Parcelable {
    public final String url;
    public final VideoQuality quality;
    public final String fileName;
    public final List<AnimeSubtitle> subtitles;

    public MovieDownload(String url, VideoQuality quality, String fileName, List<AnimeSubtitle> subtitles) {
        this.url = url;
        this.quality = quality;
        this.fileName = fileName;
        this.subtitles = subtitles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // valueOf on the reading side needs the exact VideoQuality constant name written here.
        dest.writeString(quality.name());
        dest.writeString(fileName);
        // The count comes first so readList knows how many AnimeSubtitle entries follow.
        dest.writeInt(subtitles.size());
        for (AnimeSubtitle item : subtitles) item.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<MovieDownload> CREATOR = new Parcelable.Creator<MovieDownload>() {
        @Override
        public MovieDownload createFromParcel(Parcel in) {
            return new MovieDownload(in.readString(),
                    VideoQuality.valueOf(in.readString()),
                    in.readString(),
                    readList(in, AnimeSubtitle.CREATOR));
        }

        @Override
        public MovieDownload[] newArray(int size) {
            return new MovieDownload[size];
        }
    };

    /**
     * Reads a count, then that many items through the given creator; a zero or negative count
     * gives an empty list, and Math.max keeps a negative count away from the ArrayList capacity.
     */
    private static <T> List<T> readList(Parcel in, Parcelable.Creator<T> creator) {
        int n = in.readInt();
        List<T> out = new ArrayList<>(Math.max(n, 0));
        for (int i = 0; i < n; i++) out.add(creator.createFromParcel(in));
        return out;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MovieDownload)) return false;
        MovieDownload other = (MovieDownload) o;
        // Subtitles are compared with List.equals, so the same tracks in a different order make
        // two downloads unequal.
        return Objects.equals(url, other.url)
                && Objects.equals(quality, other.quality)
                && Objects.equals(fileName, other.fileName)
                && Objects.equals(subtitles, other.subtitles);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, quality, fileName, subtitles);
    }
}
