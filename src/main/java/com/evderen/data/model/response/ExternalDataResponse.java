/*
 * Immutable holder for the three lists read from the JSON keys "external_subs",
 * "external_streams_sub" and "external_streams_dub". Equality, hashing and text form cover all
 * three lists. The constructor rejects null for each list, so every instance holds three non-null
 * lists.
 */
package com.evderen.data.model.response;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(
        generateAdapter = true
)
public final class ExternalDataResponse {

    public final List<ExternalSubs> subs;

    public final List<ExternalStream> streamsSub;

    public final List<ExternalStream> streamsDub;

    /**
     * Each list is null-checked and stored as the same reference, not copied, so later changes to
     * a passed mutable list show through this object.
     */
    public ExternalDataResponse(@Json(name = "external_subs") List<ExternalSubs> subs, @Json(name = "external_streams_sub") List<ExternalStream> streamsSub, @Json(name = "external_streams_dub") List<ExternalStream> streamsDub) {
        Intrinsics.checkNotNullParameter(subs, "subs");
        Intrinsics.checkNotNullParameter(streamsSub, "streamsSub");
        Intrinsics.checkNotNullParameter(streamsDub, "streamsDub");
        this.subs = subs;
        this.streamsSub = streamsSub;
        this.streamsDub = streamsDub;
    }

    /**
     * Builds a new instance only from the arguments; nothing from the current instance is reused,
     * so callers must pass every field.
     */
    public final ExternalDataResponse copy(@Json(name = "external_subs") List<ExternalSubs> subs, @Json(name = "external_streams_sub") List<ExternalStream> streamsSub, @Json(name = "external_streams_dub") List<ExternalStream> streamsDub) {
        Intrinsics.checkNotNullParameter(subs, "subs");
        Intrinsics.checkNotNullParameter(streamsSub, "streamsSub");
        Intrinsics.checkNotNullParameter(streamsDub, "streamsDub");
        return new ExternalDataResponse(subs, streamsSub, streamsDub);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExternalDataResponse)) {
            return false;
        }
        ExternalDataResponse other = (ExternalDataResponse) o;
        // Intrinsics.areEqual is a null-tolerant equals; lists compare element by element and in
        // order.
        if (!Intrinsics.areEqual(this.subs, other.subs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamsSub, other.streamsSub)) {
            return false;
        }
        return Intrinsics.areEqual(this.streamsDub, other.streamsDub);
    }

    @Override
    public final int hashCode() {
        // Computes (subs.hashCode()*31 + streamsSub.hashCode())*31 + streamsDub.hashCode(), so
        // which list holds which value affects the hash. No null guard is needed because the
        // constructor forbids null.
        int result = this.subs.hashCode() * 31;
        result = (this.streamsSub.hashCode() + result) * 31;
        return this.streamsDub.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ExternalDataResponse(subs=" + this.subs + ", streamsSub=" + this.streamsSub + ", streamsDub=" + this.streamsDub + ")";
    }

}
