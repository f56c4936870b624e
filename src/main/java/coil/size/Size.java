/*
 * Pairs a width and a height, each a cb.a_2 dimension, as an immutable value compared field by
 * field. UNDEFINED is one shared instance with the undefined dimension on both sides.
 */
package coil.size;

import kotlin.jvm.internal.Intrinsics;

public final class Size {
    public static final Size UNDEFINED;

    public final cb.a_2 width;

    public final cb.a_2 height;

    static {
        UndefinedDimension undefinedDim = UndefinedDimension.UNDEFINED;
        UNDEFINED = new Size(undefinedDim, undefinedDim);
    }

    public Size(cb.a_2 width, cb.a_2 height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Size)) {
            return false;
        }
        Size size = (Size) obj;
        return Intrinsics.areEqual(this.width, size.width) && Intrinsics.areEqual(this.height, size.height);
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the width hash plus the height hash, so swapping the sides usually
        // changes it; px 100 by px 200 gives 3100 + 200 = 3300.
        return this.height.hashCode() + (this.width.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ')';
    }
}
