/*
 * Immutable pair of a title id and a vote type; equals and hashCode both cover the two fields, so
 * the same vote on the same title compares equal.
 */
package com.evderen.data.model.request;

import java.util.Objects;

/**
 * A like (1) or dislike vote on a title.
 */
public final class VoteRequest {
    public final long movieId;
    /**
     * Only the value 1 has a stated meaning; other values are stored without any check.
     */
    public final int voteType;

    public VoteRequest(long movieId, int voteType) {
        this.movieId = movieId;
        this.voteType = voteType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoteRequest)) return false;
        VoteRequest other = (VoteRequest) o;
        return Objects.equals(movieId, other.movieId)
                && Objects.equals(voteType, other.voteType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(movieId, voteType);
    }
}
