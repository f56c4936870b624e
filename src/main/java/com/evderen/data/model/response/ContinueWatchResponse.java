/*
 * Immutable record of saved episode progress: the entry, user, title and episode ids, the episode
 * number, the position, the progress and an update time. Every field is a boxed type, so any of
 * them can be null when the source lacks it. equals and hashCode cover all eight fields.
 */
package com.evderen.data.model.response;

import java.util.Objects;

/**
 * Saved progress of one episode (position in ms, progress in percent).
 */
public final class ContinueWatchResponse {
    public final Long id;
    public final Long userId;
    public final Long movieId;
    public final Long episodeId;
    public final Integer episodeNumber;
    /**
     * position is in milliseconds and progress in percent, so 90000 with 50.0 means 90 seconds
     * into a three-minute episode that is half watched.
     */
    public final Long position;
    public final Float progress;
    public final Long updatedAt;

    public ContinueWatchResponse(Long id, Long userId, Long movieId, Long episodeId, Integer episodeNumber, Long position, Float progress, Long updatedAt) {
        this.id = id;
        this.userId = userId;
        this.movieId = movieId;
        this.episodeId = episodeId;
        this.episodeNumber = episodeNumber;
        this.position = position;
        this.progress = progress;
        this.updatedAt = updatedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContinueWatchResponse)) return false;
        ContinueWatchResponse other = (ContinueWatchResponse) o;
        // progress is compared with Float.equals, so NaN matches NaN and 0.0f does not match
        // -0.0f.
        return Objects.equals(id, other.id)
                && Objects.equals(userId, other.userId)
                && Objects.equals(movieId, other.movieId)
                && Objects.equals(episodeId, other.episodeId)
                && Objects.equals(episodeNumber, other.episodeNumber)
                && Objects.equals(position, other.position)
                && Objects.equals(progress, other.progress)
                && Objects.equals(updatedAt, other.updatedAt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, userId, movieId, episodeId, episodeNumber, position, progress, updatedAt);
    }
}
