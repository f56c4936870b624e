package com.evderen.data.model.response;

import java.util.Objects;

/**
 * One airing of the release schedule (airTime in epoch ms).
 */
public final class ReleaseCalendarResponse {
    public final long id;
    public final Long movieId;
    public final Integer episodeNumber;
    public final String title;
    public final String airDate;
    public final Integer dayOfWeek;
    public final Long airTime;
    public final String status;
    public final Long episodeId;
    public final MovieResponse movie;

    public ReleaseCalendarResponse(long id, Long movieId, Integer episodeNumber, String title, String airDate, Integer dayOfWeek, Long airTime, String status, Long episodeId, MovieResponse movie) {
        this.id = id;
        this.movieId = movieId;
        this.episodeNumber = episodeNumber;
        this.title = title;
        this.airDate = airDate;
        this.dayOfWeek = dayOfWeek;
        this.airTime = airTime;
        this.status = status;
        this.episodeId = episodeId;
        this.movie = movie;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReleaseCalendarResponse)) return false;
        ReleaseCalendarResponse other = (ReleaseCalendarResponse) o;
        return Objects.equals(id, other.id)
                && Objects.equals(movieId, other.movieId)
                && Objects.equals(episodeNumber, other.episodeNumber)
                && Objects.equals(title, other.title)
                && Objects.equals(airDate, other.airDate)
                && Objects.equals(dayOfWeek, other.dayOfWeek)
                && Objects.equals(airTime, other.airTime)
                && Objects.equals(status, other.status)
                && Objects.equals(episodeId, other.episodeId)
                && Objects.equals(movie, other.movie);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, movieId, episodeNumber, title, airDate, dayOfWeek, airTime, status, episodeId, movie);
    }
}
