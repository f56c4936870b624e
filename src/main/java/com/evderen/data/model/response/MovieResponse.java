/*
 * Immutable description of one title: a primitive id, several title variants, text and artwork,
 * release data and episode counts, rating and views, a genre list and flags. Only id is primitive,
 * so it alone can never be null; every other field may be null. equals and hashCode run over all
 * 21 fields, the genre list included, so two instances are equal only when every field matches.
 */
package com.evderen.data.model.response;

import java.util.List;
import java.util.Objects;

/**
 * One title as the bridges hand it to front end A (type 1 = movie, 2 = series; trending and adult are 1 for yes).
 */
public final class MovieResponse {
    /**
     * The one primitive field; it is boxed when compared and hashed, and holds 0 when a caller
     * passes no real id.
     */
    public final long id;
    public final String title;
    public final String englishTitle;
    public final String otherTitle;
    public final String japaneseTitle;
    public final String description;
    public final String poster;
    public final String releaseDate;
    public final Integer year;
    public final Integer type;
    public final String duration;
    public final Integer totalEpisodes;
    public final Integer currentEpisode;
    public final Integer season;
    /**
     * rating is compared with Double.equals, so NaN matches NaN while 0.0 and -0.0 do not match.
     */
    public final Double rating;
    public final Long views;
    /**
     * The genre list is kept by reference, not copied, so changing that list elsewhere changes the
     * equals and hashCode results for this title.
     */
    public final List<GenreResponse> genres;
    public final Integer trending;
    public final String ratingType;
    public final String quality;
    public final Integer adult;

    public MovieResponse(long id, String title, String englishTitle, String otherTitle, String japaneseTitle, String description, String poster, String releaseDate, Integer year, Integer type, String duration, Integer totalEpisodes, Integer currentEpisode, Integer season, Double rating, Long views, List<GenreResponse> genres, Integer trending, String ratingType, String quality, Integer adult) {
        this.id = id;
        this.title = title;
        this.englishTitle = englishTitle;
        this.otherTitle = otherTitle;
        this.japaneseTitle = japaneseTitle;
        this.description = description;
        this.poster = poster;
        this.releaseDate = releaseDate;
        this.year = year;
        this.type = type;
        this.duration = duration;
        this.totalEpisodes = totalEpisodes;
        this.currentEpisode = currentEpisode;
        this.season = season;
        this.rating = rating;
        this.views = views;
        this.genres = genres;
        this.trending = trending;
        this.ratingType = ratingType;
        this.quality = quality;
        this.adult = adult;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MovieResponse)) return false;
        MovieResponse other = (MovieResponse) o;
        // && stops at the first mismatch in declaration order, so titles with different ids are
        // rejected before any list is compared.
        return Objects.equals(id, other.id)
                && Objects.equals(title, other.title)
                && Objects.equals(englishTitle, other.englishTitle)
                && Objects.equals(otherTitle, other.otherTitle)
                && Objects.equals(japaneseTitle, other.japaneseTitle)
                && Objects.equals(description, other.description)
                && Objects.equals(poster, other.poster)
                && Objects.equals(releaseDate, other.releaseDate)
                && Objects.equals(year, other.year)
                && Objects.equals(type, other.type)
                && Objects.equals(duration, other.duration)
                && Objects.equals(totalEpisodes, other.totalEpisodes)
                && Objects.equals(currentEpisode, other.currentEpisode)
                && Objects.equals(season, other.season)
                && Objects.equals(rating, other.rating)
                && Objects.equals(views, other.views)
                && Objects.equals(genres, other.genres)
                && Objects.equals(trending, other.trending)
                && Objects.equals(ratingType, other.ratingType)
                && Objects.equals(quality, other.quality)
                && Objects.equals(adult, other.adult);
    }

    @Override
    public int hashCode() {
        // The hash mixes all 21 values, including each GenreResponse's own hash, and is recomputed
        // on every call because nothing caches it.
        return Objects.hash(id, title, englishTitle, otherTitle, japaneseTitle, description, poster, releaseDate, year, type, duration, totalEpisodes, currentEpisode, season, rating, views, genres, trending, ratingType, quality, adult);
    }
}
