/*
 * Holds one title: values set through either constructor, text helpers for the screens, Parcel
 * transport and value equality. The mappers' constructor fills masked nulls and hands off to the
 * full constructor, which the Parcel reader also uses, so every path builds through one place.
 * genreText and getEpisodeText derive display text from genres, genreNames and episodeCount.
 * equals and hashCode cover the constructor values only.
 */
package com.evderen.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ContentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * One title as front end A shows it. The 21 constructor values travel through a Parcel in
 * constructor order; inWatchList, genreNames and episodes are screen state set after creation
 * and do not travel.
 */
public final class Movie implements Parcelable {
    public final long id;
    public final String poster;
    public final String name;
    /** Title, English, Japanese and other titles, in that order. */
    public final List<String> titles;
    public final String description;
    public final String releaseDate;
    public final int year;
    public final ContentType type;
    public final String slug;
    public final int episodeCount;
    public final int currentEpisode;
    public final int season;
    /**
     * rating is the only non-final constructor value; changing it after creation changes equals
     * and hashCode, so it should not change while the Movie sits in a HashSet or serves as a map
     * key.
     */
    public double rating;
    public final long views;
    public final List<Genre> genres;
    public final boolean trending;
    public final List<Vote> votes;
    public final double userRating;
    public final String ratingType;
    public final String quality;
    public final boolean adult;

    /** Whether the signed-in user has the title in their list. */
    public boolean inWatchList;
    /** Genre names as one text, when the source gives them so (detail screen). */
    public String genreNames = "";
    /** The airing status, when the source gives one (detail screen). */
    public String status = "";
    /** The episode list handed on to the player, when loaded. */
    public List<?> episodes = Collections.emptyList();

    /**
     * Stores every argument as given, with no null checks or copies; the Parcel reader and the
     * mappers' constructor both end up here.
     */
    public Movie(long id, String poster, String name, List<String> titles, String description, String releaseDate,
                 int year, ContentType type, String slug, int episodeCount, int currentEpisode, int season,
                 double rating, long views, List<Genre> genres, boolean trending, List<Vote> votes,
                 double userRating, String ratingType, String quality, boolean adult) {
        this.id = id;
        this.poster = poster;
        this.name = name;
        this.titles = titles;
        this.description = description;
        this.releaseDate = releaseDate;
        this.year = year;
        this.type = type;
        this.slug = slug;
        this.episodeCount = episodeCount;
        this.currentEpisode = currentEpisode;
        this.season = season;
        this.rating = rating;
        this.views = views;
        this.genres = genres;
        this.trending = trending;
        this.votes = votes;
        this.userRating = userRating;
        this.ratingType = ratingType;
        this.quality = quality;
        this.adult = adult;
    }

    /**
     * The mappers' form: every value but votes and userRating, then the mask of the values left
     * at their defaults. Null lists and texts under the mask become empty; votes start empty.
     */
    public Movie(long id, String poster, String name, List<String> titles, String description, String releaseDate,
                 int year, ContentType type, String slug, int episodeCount, int currentEpisode, int season,
                 double rating, long views, List<Genre> genres, boolean trending, String ratingType,
                 String quality, boolean adult, int defaults) {
        // Each bit of defaults is a parameter's position, counting id as 0: bit 3 is titles, bit 5
        // releaseDate, bit 8 slug, bit 14 genres. With defaults = (1 << 3) | (1 << 14) = 16392 and
        // null titles and genres, both become empty lists while a null slug stays null; a non-null
        // value is kept whatever the mask says.
        this(id, poster, name,
                (defaults & (1 << 3)) != 0 && titles == null ? Collections.<String>emptyList() : titles,
                description,
                (defaults & (1 << 5)) != 0 && releaseDate == null ? "" : releaseDate,
                year, type,
                (defaults & (1 << 8)) != 0 && slug == null ? "" : slug,
                episodeCount, currentEpisode, season, rating, views,
                (defaults & (1 << 14)) != 0 && genres == null ? Collections.<Genre>emptyList() : genres,
                trending, Collections.<Vote>emptyList(), 0.0d, ratingType, quality, adult);
    }

    /** Genre names joined by ", "; the detail screen's genre text when there are no genres. */
    public String genreText() {
        // Genres take precedence over genreNames: genreNames, or "" when it is null, is returned
        // only when genres is null or empty.
        if (genres == null || genres.isEmpty()) return genreNames == null ? "" : genreNames;
        StringBuilder sb = new StringBuilder();
        for (Genre g : genres) {
            // Null genres and null or empty names are skipped, so [Action, "", Drama] gives
            // "Action, Drama" with no doubled separator.
            if (g == null || g.name == null || g.name.isEmpty()) continue;
            // The separator goes before each name after the first, so there is no trailing ", ";
            // if every genre is skipped the result is "".
            if (sb.length() > 0) sb.append(", ");
            sb.append(g.name);
        }
        return sb.toString();
    }

    /** "1 Episode", "12 Episodes", or "" when the count is unknown. */
    public String getEpisodeText() {
        // Zero and negative counts both read as unknown; 1 takes the singular, and any other
        // count, such as 12, gives "12 Episodes".
        if (episodeCount <= 0) return "";
        return episodeCount == 1 ? "1 Episode" : episodeCount + " Episodes";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(poster);
        dest.writeString(name);
        dest.writeStringList(titles);
        dest.writeString(description);
        dest.writeString(releaseDate);
        dest.writeInt(year);
        // The enum is written by name and read back with valueOf, so the name written here must
        // still exist in ContentType when the parcel is read.
        dest.writeString(type.name());
        dest.writeString(slug);
        dest.writeInt(episodeCount);
        dest.writeInt(currentEpisode);
        dest.writeInt(season);
        dest.writeDouble(rating);
        dest.writeLong(views);
        // A list of Parcelable items goes as a count followed by each item's own fields; no class
        // name is written, so the reader calls Genre.CREATOR directly and uses the count to know
        // when to stop.
        dest.writeInt(genres.size());
        for (Genre g : genres) g.writeToParcel(dest, flags);
        dest.writeInt(trending ? 1 : 0);
        // Votes use the same count-then-items layout as genres and must come after trending, which
        // is where the reader expects them.
        dest.writeInt(votes.size());
        for (Vote v : votes) v.writeToParcel(dest, flags);
        dest.writeDouble(userRating);
        dest.writeString(ratingType);
        dest.writeString(quality);
        dest.writeInt(adult ? 1 : 0);
    }

    public static final Parcelable.Creator<Movie> CREATOR = new Parcelable.Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            long id = in.readLong();
            String poster = in.readString();
            String name = in.readString();
            // createStringArrayList is the reading side of writeStringList, so titles keeps its
            // order and size.
            List<String> titles = in.createStringArrayList();
            String description = in.readString();
            String releaseDate = in.readString();
            int year = in.readInt();
            ContentType type = ContentType.valueOf(in.readString());
            String slug = in.readString();
            int episodeCount = in.readInt();
            int currentEpisode = in.readInt();
            int season = in.readInt();
            double rating = in.readDouble();
            long views = in.readLong();
            int n = in.readInt();
            // Math.max keeps a negative count away from the ArrayList capacity, where it would
            // throw; the loop then reads nothing and the list is empty.
            List<Genre> genres = new ArrayList<>(Math.max(n, 0));
            for (int i = 0; i < n; i++) genres.add(Genre.CREATOR.createFromParcel(in));
            boolean trending = in.readInt() != 0;
            n = in.readInt();
            List<Vote> votes = new ArrayList<>(Math.max(n, 0));
            for (int i = 0; i < n; i++) votes.add(Vote.CREATOR.createFromParcel(in));
            double userRating = in.readDouble();
            String ratingType = in.readString();
            String quality = in.readString();
            boolean adult = in.readInt() != 0;
            // The rebuilt Movie goes through the full constructor, so inWatchList, genreNames,
            // status and episodes come back at their field defaults.
            return new Movie(id, poster, name, titles, description, releaseDate, year, type, slug, episodeCount,
                    currentEpisode, season, rating, views, genres, trending, votes, userRating, ratingType, quality, adult);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Movie)) return false;
        Movie m = (Movie) o;
        // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0;
        // the screen state fields are not compared.
        return id == m.id && year == m.year && episodeCount == m.episodeCount && currentEpisode == m.currentEpisode
                && season == m.season && Double.compare(rating, m.rating) == 0 && views == m.views
                && trending == m.trending && Double.compare(userRating, m.userRating) == 0 && adult == m.adult
                && Objects.equals(poster, m.poster) && Objects.equals(name, m.name) && Objects.equals(titles, m.titles)
                && Objects.equals(description, m.description) && Objects.equals(releaseDate, m.releaseDate)
                && type == m.type && Objects.equals(slug, m.slug) && Objects.equals(genres, m.genres)
                && Objects.equals(votes, m.votes) && Objects.equals(ratingType, m.ratingType)
                && Objects.equals(quality, m.quality);
    }

    @Override
    public int hashCode() {
        // Hashes the same 21 values that equals compares, so equal Movies always give the same
        // hash.
        return Objects.hash(id, poster, name, titles, description, releaseDate, year, type, slug, episodeCount,
                currentEpisode, season, rating, views, genres, trending, votes, userRating, ratingType, quality, adult);
    }
}
