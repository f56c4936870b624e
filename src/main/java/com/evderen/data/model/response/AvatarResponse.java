/*
 * Describes one avatar by numeric id, url, path and group number, read by Moshi under the same
 * JSON names. The constructor and copy both reject a null url or path, which lets hashCode call
 * their hashCode methods without null checks.
 */
package com.evderen.data.model.response;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;


@JsonClass(generateAdapter = true)
public final class AvatarResponse {
    public final long id;
    public final String url;
    public final String path;
    public final int group;

    public AvatarResponse(@Json(name = "id") long id, @Json(name = "url") String url, @Json(name = "path") String path, @Json(name = "group") int group) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(path, "path");
        this.id = id;
        this.url = url;
        this.path = path;
        this.group = group;
    }

    public final AvatarResponse copy(@Json(name = "id") long id, @Json(name = "url") String url, @Json(name = "path") String path, @Json(name = "group") int group) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(path, "path");
        return new AvatarResponse(id, url, path, group);
    }

    @Override
    public String toString() {
        return "AvatarResponse(id=" + this.id + ", url=" + this.url + ", path=" + this.path + ", group=" + this.group + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AvatarResponse)) return false;
        AvatarResponse avatarResponse = (AvatarResponse) o;
        // Fields are compared cheapest first, the primitive id before the two strings, and group
        // last.
        if (this.id != avatarResponse.id) return false;
        if (!Intrinsics.areEqual(this.url, avatarResponse.url)) return false;
        if (!Intrinsics.areEqual(this.path, avatarResponse.path)) return false;
        return this.group == avatarResponse.group;
    }

    @Override
    public int hashCode() {
        long j = this.id;
        // The long id is folded to an int by XORing its high and low halves, as Long.hashCode
        // does; for example id 4294967297 folds to 0, the same as id 0.
        int urlHash = ((((int) (j ^ (j >>> 32))) * 31) + this.url.hashCode()) * 31;
        return ((urlHash + this.path.hashCode()) * 31) + this.group;
    }
}
