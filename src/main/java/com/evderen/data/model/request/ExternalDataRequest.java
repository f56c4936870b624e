/*
 * Immutable value that holds an episode id, an integer score and a string payload, serialized by
 * Moshi under the snake_case keys named on the constructor parameters. The constructor rejects a
 * null payload through a Kotlin null check, so every instance holds three non-null values, and
 * equals, hashCode and toString all read the same three fields.
 */
package com.evderen.data.model.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ExternalDataRequest {
    public final long episodeId;

    public final int externalScore;

    public final String externalData;

    /**
     * A null externalData throws NullPointerException before any field is assigned.
     */
    public ExternalDataRequest(@Json(name = "episode_id") long episodeId, @Json(name = "external_score") int externalScore, @Json(name = "external_data") String externalData) {
        super();
        Intrinsics.checkNotNullParameter(externalData, "externalData");
        this.episodeId = episodeId;
        this.externalScore = externalScore;
        this.externalData = externalData;
    }

    /**
     * Every argument must be passed because there are no defaults, so to change one field pass the
     * current values of the other two.
     */
    public final ExternalDataRequest copy(@Json(name = "episode_id") long episodeId, @Json(name = "external_score") int externalScore, @Json(name = "external_data") String externalData) {
        Intrinsics.checkNotNullParameter(externalData, "externalData");
        return new ExternalDataRequest(episodeId, externalScore, externalData);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExternalDataRequest)) {
            return false;
        }
        ExternalDataRequest request = (ExternalDataRequest) other;
        if (this.episodeId != request.episodeId) {
            return false;
        }
        if (this.externalScore != request.externalScore) {
            return false;
        }
        if (Intrinsics.areEqual(this.externalData, request.externalData) == false) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in declaration order with multiplier 31 and wraps on int overflow; e.g.
        // episodeId 1, score 2 and data "a" give 1, then 1*31+2=33, then 33*31+97=1120.
        var result = Long.hashCode(episodeId);
        result = result * 31 + externalScore;
        result = result * 31 + externalData.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "ExternalDataRequest(episodeId=" + episodeId + ", externalScore=" + externalScore + ", externalData=" + externalData + ")";
    }
}
