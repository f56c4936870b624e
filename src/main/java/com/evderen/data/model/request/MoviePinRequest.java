/*
 * Immutable pair of a movie id and an integer pin flag, sent as "movie_id" and "is_pin". Both
 * fields are primitives, so no null checks are needed, and any long and int are accepted,
 * including negatives; nothing here limits isPin to particular values.
 */
package com.evderen.data.model.request;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class MoviePinRequest {
    public final long movieId;

    public final int isPin;

    public MoviePinRequest(@Json(name = "movie_id") long movieId, @Json(name = "is_pin") int isPin) {
        super();
        this.movieId = movieId;
        this.isPin = isPin;
    }

    /**
     * Takes both values explicitly and returns a new instance without changing this one.
     */
    public final MoviePinRequest copy(@Json(name = "movie_id") long movieId, @Json(name = "is_pin") int isPin) {
        return new MoviePinRequest(movieId, isPin);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MoviePinRequest)) {
            return false;
        }
        MoviePinRequest request = (MoviePinRequest) other;
        if (this.movieId != request.movieId) {
            return false;
        }
        if (this.isPin != request.isPin) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // E.g. movieId 5 and isPin 1: Long.hashCode(5) is 5, then 5*31+1=156.
        var result = Long.hashCode(this.movieId);
        result = result * 31 + this.isPin;
        return result;
    }

    @Override
    public final String toString() {
        return "MoviePinRequest(movieId=" + this.movieId + ", isPin=" + this.isPin + ")";
    }
}
