package com.evderen.data.model.response;

import java.util.Objects;

/**
 * One airing of the release schedule, its fields named and ordered as ReleaseCalendarMapper reads them into
 * ReleaseCalendar (episodeId: the episode number, episodeNumber: the episode's name, title: the date,
 * airDate: the publish flag, airTime: created at in epoch ms, dayOfWeek: created by, status: updated at).
 */
public final class ReleaseCalendarResponse {
    public final long id;
    public final Long movieId;
    public final Integer episodeId;
    public final String episodeNumber;
    public final String title;
    public final Integer airDate;
    public final Long airTime;
    public final String dayOfWeek;
    public final Long status;
    public final MovieResponse movie;

    public ReleaseCalendarResponse(long id, Long movieId, Integer episodeId, String episodeNumber, String title, Integer airDate, Long airTime, String dayOfWeek, Long status, MovieResponse movie) {
        this.id = id;
        this.movieId = movieId;
        this.episodeId = episodeId;
        this.episodeNumber = episodeNumber;
        this.title = title;
        this.airDate = airDate;
        this.airTime = airTime;
        this.dayOfWeek = dayOfWeek;
        this.status = status;
        this.movie = movie;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReleaseCalendarResponse)) return false;
        ReleaseCalendarResponse other = (ReleaseCalendarResponse) o;
        return id == other.id
                && Objects.equals(movieId, other.movieId)
                && Objects.equals(episodeId, other.episodeId)
                && Objects.equals(episodeNumber, other.episodeNumber)
                && Objects.equals(title, other.title)
                && Objects.equals(airDate, other.airDate)
                && Objects.equals(airTime, other.airTime)
                && Objects.equals(dayOfWeek, other.dayOfWeek)
                && Objects.equals(status, other.status)
                && Objects.equals(movie, other.movie);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, movieId, episodeId, episodeNumber, title, airDate, airTime, dayOfWeek, status, movie);
    }
}
