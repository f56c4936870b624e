/*
 * Immutable value holding an avatar's numeric id, optional url, required path and group number,
 * with equality, hashing and text all built from those four fields.
 */
package app.ui.model;

import kotlin.jvm.internal.Intrinsics;

public final class Avatar {
    public final int group;
    public final long id;
    public final String path;
    public final String url;

    public Avatar(long id, String url, String path, int group) {
        // Only path is checked, so a null path fails here with an exception naming "path", while
        // url may stay null and is handled as null everywhere below.
        Intrinsics.checkNotNullParameter(path, "path");
        this.id = id;
        this.url = url;
        this.path = path;
        this.group = group;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Avatar)) {
            return false;
        }
        Avatar avatar = (Avatar) obj;
        return this.id == avatar.id && Intrinsics.areEqual(this.url, avatar.url) && Intrinsics.areEqual(this.path, avatar.path) && this.group == avatar.group;
    }

    public final int hashCode() {
        long id = this.id;
        // The long id is folded to an int as its upper half XOR its lower half, e.g. 0x100000002
        // gives 1 ^ 2 = 3, then url (0 when null), path and group follow, each step multiplied by
        // 31.
        return (((((int) (id ^ (id >>> 32))) * 31 + (this.url == null ? 0 : this.url.hashCode())) * 31 + this.path.hashCode()) * 31) + this.group;
    }

    public final String toString() {
        return "Avatar(id=" + this.id + ", url=" + this.url + ", path=" + this.path + ", group=" + this.group + ")";
    }
}
