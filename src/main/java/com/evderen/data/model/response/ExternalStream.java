/*
 * Immutable pair of a header map and a link string, taken from the JSON keys "headers" and "link".
 * Both must be non-null, and equality, hashing and text form cover both fields.
 */
package com.evderen.data.model.response;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(
        generateAdapter = true
)
public final class ExternalStream {

    /**
     * The field is declared as a raw Map, while the constructor and adapter work with Map<String,
     * String>.
     */
    public final Map headers;

    public final String link;

    /**
     * Both arguments are null-checked; the map is stored as the same reference, not copied.
     */
    public ExternalStream(@Json(name = "headers") Map<String, String> headers, @Json(name = "link") String link) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        Intrinsics.checkNotNullParameter(link, "link");
        this.headers = headers;
        this.link = link;
    }

    /**
     * Builds a new instance only from the arguments, without reusing the current fields.
     */
    public final ExternalStream copy(@Json(name = "headers") Map<String, String> headers, @Json(name = "link") String link) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        Intrinsics.checkNotNullParameter(link, "link");
        return new ExternalStream(headers, link);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExternalStream)) {
            return false;
        }
        ExternalStream other = (ExternalStream) o;
        if (!Intrinsics.areEqual(this.headers, other.headers)) {
            return false;
        }
        return Intrinsics.areEqual(this.link, other.link);
    }

    @Override
    public final int hashCode() {
        // The hash is headers.hashCode()*31 + link.hashCode(); both fields are non-null, so
        // neither needs a null guard.
        int result = this.headers.hashCode() * 31;
        return this.link.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ExternalStream(headers=" + this.headers + ", link=" + this.link + ")";
    }

}
