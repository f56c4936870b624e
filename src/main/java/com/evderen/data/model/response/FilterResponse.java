/*
 * Immutable id and title pair from the JSON keys "id" and "title". Both fields may be null, and
 * equality, hashing and text form cover both.
 */
package com.evderen.data.model.response;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(
        generateAdapter = true
)
public final class FilterResponse {

    public final String id;

    public final String title;

    /**
     * There are no null checks; either argument is stored as given, including null.
     */
    public FilterResponse(@Json(name = "id") String id, @Json(name = "title") String title) {
        this.id = id;
        this.title = title;
    }

    public final FilterResponse copy(@Json(name = "id") String id, @Json(name = "title") String title) {
        return new FilterResponse(id, title);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterResponse)) {
            return false;
        }
        FilterResponse other = (FilterResponse) o;
        // areEqual treats two nulls as equal, so two instances whose fields are all null compare
        // equal.
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        return Intrinsics.areEqual(this.title, other.title);
    }

    @Override
    public final int hashCode() {
        // A null field hashes as 0. For example, id null and title "b" give 0*31 + 98 = 98.
        int result = (this.id == null ? 0 : this.id.hashCode()) * 31;
        return result + (this.title != null ? this.title.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "FilterResponse(id=" + this.id + ", title=" + this.title + ")";
    }

}
