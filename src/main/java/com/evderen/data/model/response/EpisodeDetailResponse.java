/*
 * Immutable description of one episode. It holds the ids that link it to its title and season, its
 * number and several names, artwork and text, counters, a StreamingResponse and a list of
 * SubResponse, plus skipIntro and the id of the following episode. All nineteen fields are
 * reference types and may be null. equals and hashCode cover every field, including the nested
 * streaming object and the subtitle list, which List.equals compares element by element in order.
 */
package com.evderen.data.model.response;

import java.util.List;
import java.util.Objects;

/**
 * One episode with its streams and subtitle tracks.
 */
public final class EpisodeDetailResponse {
    public final Long id;
    public final Long movieId;
    public final Long seasonId;
    public final Integer number;
    public final String title;
    public final String name;
    public final String originalName;
    public final String slug;
    /**
     * slug and videoSlug are separate strings; nothing in this class ties one to the other.
     */
    public final String videoSlug;
    public final String thumbnail;
    public final String description;
    public final Integer filler;
    public final Integer status;
    public final Long views;
    public final Long createdAt;
    public final StreamingResponse streaming;
    /**
     * The list is stored as given, not copied, so later changes to the caller's list show through
     * this object and change its hash code.
     */
    public final List<SubResponse> subtitles;
    public final Integer skipIntro;
    public final Long nextEpisodeId;

    public EpisodeDetailResponse(Long id, Long movieId, Long seasonId, Integer number, String title, String name, String originalName, String slug, String videoSlug, String thumbnail, String description, Integer filler, Integer status, Long views, Long createdAt, StreamingResponse streaming, List<SubResponse> subtitles, Integer skipIntro, Long nextEpisodeId) {
        this.id = id;
        this.movieId = movieId;
        this.seasonId = seasonId;
        this.number = number;
        this.title = title;
        this.name = name;
        this.originalName = originalName;
        this.slug = slug;
        this.videoSlug = videoSlug;
        this.thumbnail = thumbnail;
        this.description = description;
        this.filler = filler;
        this.status = status;
        this.views = views;
        this.createdAt = createdAt;
        this.streaming = streaming;
        this.subtitles = subtitles;
        this.skipIntro = skipIntro;
        this.nextEpisodeId = nextEpisodeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EpisodeDetailResponse)) return false;
        EpisodeDetailResponse other = (EpisodeDetailResponse) o;
        // Fields are compared in declaration order and && stops at the first mismatch, so two
        // episodes with different ids return false before their streaming objects or subtitle
        // lists are compared.
        return Objects.equals(id, other.id)
                && Objects.equals(movieId, other.movieId)
                && Objects.equals(seasonId, other.seasonId)
                && Objects.equals(number, other.number)
                && Objects.equals(title, other.title)
                && Objects.equals(name, other.name)
                && Objects.equals(originalName, other.originalName)
                && Objects.equals(slug, other.slug)
                && Objects.equals(videoSlug, other.videoSlug)
                && Objects.equals(thumbnail, other.thumbnail)
                && Objects.equals(description, other.description)
                && Objects.equals(filler, other.filler)
                && Objects.equals(status, other.status)
                && Objects.equals(views, other.views)
                && Objects.equals(createdAt, other.createdAt)
                && Objects.equals(streaming, other.streaming)
                && Objects.equals(subtitles, other.subtitles)
                && Objects.equals(skipIntro, other.skipIntro)
                && Objects.equals(nextEpisodeId, other.nextEpisodeId);
    }

    @Override
    public int hashCode() {
        // The same nineteen fields feed equals and hashCode, so equal episodes always produce
        // equal hashes; Objects.hash builds a new array of them on each call.
        return Objects.hash(id, movieId, seasonId, number, title, name, originalName, slug, videoSlug, thumbnail, description, filler, status, views, createdAt, streaming, subtitles, skipIntro, nextEpisodeId);
    }
}
