/*
 * Key built from an owner, an optional name and an int kind; two keys are equal only when all
 * three match.
 */
package app.key;

import app.image.ImageSourceHolder;

import enums.EnumOrdinals;
import kotlin.jvm.internal.Intrinsics;

public final class PageKey extends KeyBase {
    public final ImageSourceHolder owner;
    public final String name;
    public final int kind;

    public PageKey(ImageSourceHolder imageSourceHolder, String str, int kind) {
        this.owner = imageSourceHolder;
        this.name = str;
        this.kind = kind;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PageKey) {
            PageKey pageKey = (PageKey) obj;
            return Intrinsics.areEqual(this.owner, pageKey.owner) && Intrinsics.areEqual(this.name, pageKey.name) && this.kind == pageKey.kind;
        }
        return false;
    }

    public final int hashCode() {
        // Needs a non-null owner, unlike equals, while a null name hashes as 0. Example: owner
        // hash 2 and a null name give (62 + 0) * 31 = 1922 before the kind's term is added.
        int hashCode = this.owner.hashCode() * 31;
        String str = this.name;
        return EnumOrdinals.hashCodeOf(this.kind) + ((hashCode + (str == null ? 0 : str.hashCode())) * 31);
    }
}
