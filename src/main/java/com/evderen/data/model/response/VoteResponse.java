/*
 * Holds a title's like and dislike counts as plain ints; two instances are equal when both counts
 * match.
 */
package com.evderen.data.model.response;

import java.util.Objects;

/**
 * Vote counts of a title.
 */
public final class VoteResponse {
    public final int likes;
    public final int dislikes;

    public VoteResponse(int likes, int dislikes) {
        this.likes = likes;
        this.dislikes = dislikes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoteResponse)) return false;
        VoteResponse other = (VoteResponse) o;
        // Objects.equals boxes the ints, which gives the same result as ==; for example 3 likes
        // and 1 dislike equals 3 and 1, but not 1 and 3.
        return Objects.equals(likes, other.likes)
                && Objects.equals(dislikes, other.dislikes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(likes, dislikes);
    }
}
