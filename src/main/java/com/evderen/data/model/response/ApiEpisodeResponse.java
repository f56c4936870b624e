/*
 * Immutable envelope for an episode-detail reply: a success flag, a numeric code and an
 * EpisodeDetailResponse result, all nullable, with Moshi generating the adapter from the @Json
 * names. copy builds a fresh instance from whatever arguments it gets, and equals and hashCode go
 * through the three fields in the same order.
 */
package com.evderen.data.model.response;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ApiEpisodeResponse {
    public final Boolean success;
    public final Integer code;
    public final EpisodeDetailResponse result;

    public ApiEpisodeResponse(@Json(name = "success") Boolean success, @Json(name = "code") Integer code, @Json(name = "result") EpisodeDetailResponse result) {
        this.success = success;
        this.code = code;
        this.result = result;
    }

    public final ApiEpisodeResponse copy(@Json(name = "success") Boolean success, @Json(name = "code") Integer code, @Json(name = "result") EpisodeDetailResponse result) {
        return new ApiEpisodeResponse(success, code, result);
    }

    @Override
    public String toString() {
        return "ApiEpisodeResponse(success=" + this.success + ", code=" + this.code + ", result=" + this.result + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ApiEpisodeResponse)) return false;
        ApiEpisodeResponse apiEpisodeResponse = (ApiEpisodeResponse) o;
        if (!Intrinsics.areEqual(this.success, apiEpisodeResponse.success)) return false;
        if (!Intrinsics.areEqual(this.code, apiEpisodeResponse.code)) return false;
        return Intrinsics.areEqual(this.result, apiEpisodeResponse.result);
    }

    @Override
    public int hashCode() {
        // Each null field counts as 0; for example success null, code 200 and result null give ((0
        // * 31) + 200) * 31 + 0 = 6200.
        int hash = (this.success == null ? 0 : this.success.hashCode()) * 31;
        hash = (hash + (this.code == null ? 0 : this.code.hashCode())) * 31;
        return hash + (this.result != null ? this.result.hashCode() : 0);
    }
}
