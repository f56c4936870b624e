/*
 * Immutable value holding a title id, an episode id and a history entry id; two requests are equal
 * exactly when all three numbers match, so either can stand in for the other as a map key.
 */
package com.evderen.data.model.request;

import java.util.Objects;

/**
 * Saves where the user is in a title: anime, episode and the history entry.
 */
public final class ContinueWatchRequest {
    public final long movieId;
    public final long episodeId;
    public final int historyId;

    public ContinueWatchRequest(long movieId, long episodeId, int historyId) {
        this.movieId = movieId;
        this.episodeId = episodeId;
        this.historyId = historyId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContinueWatchRequest)) return false;
        ContinueWatchRequest other = (ContinueWatchRequest) o;
        // Objects.equals boxes each primitive, so the same numbers compare equal, e.g. (12, 340,
        // 7) against (12, 340, 7) is true, while any single differing id makes it false.
        return Objects.equals(movieId, other.movieId)
                && Objects.equals(episodeId, other.episodeId)
                && Objects.equals(historyId, other.historyId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(movieId, episodeId, historyId);
    }
}
