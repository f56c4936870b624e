/*
 * Wraps a list of avatars decoded from the avatars key; the list may be null, which equals treats
 * as equal only to another null and hashCode maps to 0.
 */
package com.evderen.data.model.response;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class AvatarListResponse {
    public final List<AvatarResponse> avatars;

    public AvatarListResponse(@Json(name = "avatars") List<AvatarResponse> avatars) {
        this.avatars = avatars;
    }

    public final AvatarListResponse copy(@Json(name = "avatars") List<AvatarResponse> avatars) {
        return new AvatarListResponse(avatars);
    }

    @Override
    public String toString() {
        return "AvatarListResponse(avatars=" + this.avatars + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AvatarListResponse)) return false;
        AvatarListResponse avatarListResponse = (AvatarListResponse) o;
        // List equality goes element by element in order, so the same avatars in a different order
        // are not equal.
        return Intrinsics.areEqual(this.avatars, avatarListResponse.avatars);
    }

    @Override
    public int hashCode() {
        return this.avatars == null ? 0 : this.avatars.hashCode();
    }
}
