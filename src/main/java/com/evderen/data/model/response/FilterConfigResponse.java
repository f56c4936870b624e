/*
 * Immutable title and value pair from the JSON keys "title" and "value". Unlike ExternalStream,
 * neither field is null-checked, so either may be null. Equality, hashing and text form cover both
 * fields.
 */
package com.evderen.data.model.response;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(
        generateAdapter = true
)
public final class FilterConfigResponse {

    public final String title;

    public final String value;

    /**
     * There are no null checks; either argument may be null and is stored as given.
     */
    public FilterConfigResponse(@Json(name = "title") String title, @Json(name = "value") String value) {
        this.title = title;
        this.value = value;
    }

    /**
     * Builds a new instance only from the arguments, so callers pass both fields.
     */
    public final FilterConfigResponse copy(@Json(name = "title") String title, @Json(name = "value") String value) {
        return new FilterConfigResponse(title, value);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterConfigResponse)) {
            return false;
        }
        FilterConfigResponse other = (FilterConfigResponse) o;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, other.value);
    }

    @Override
    public final int hashCode() {
        // A null field hashes as 0. For example, (null, null) gives 0 and ("a", null) gives 97*31
        // = 3007.
        int result = (this.title == null ? 0 : this.title.hashCode()) * 31;
        return result + (this.value != null ? this.value.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null fields print as the text "null", so a null title and the string "null" look the
        // same here.
        return "FilterConfigResponse(title=" + this.title + ", value=" + this.value + ")";
    }

}
