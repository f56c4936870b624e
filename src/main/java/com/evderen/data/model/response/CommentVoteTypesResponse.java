/*
 * Immutable holder of one integer vote type; equality and hash code rest on that number alone, so
 * two holders with the same value compare equal and hash alike.
 */
package com.evderen.data.model.response;

import java.util.Objects;

/**
 * The vote type comments use.
 */
public final class CommentVoteTypesResponse {
    public final int voteType;

    public CommentVoteTypesResponse(int voteType) {
        this.voteType = voteType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommentVoteTypesResponse)) return false;
        CommentVoteTypesResponse other = (CommentVoteTypesResponse) o;
        return Objects.equals(voteType, other.voteType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(voteType);
    }
}
