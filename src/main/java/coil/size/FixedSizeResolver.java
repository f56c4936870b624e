/*
 * Resolves to one preset Size with no suspension: resolve ignores the continuation and returns the
 * stored value. Equality and hashing follow that value, so two resolvers built from equal sizes
 * compare equal, and hashCode needs a non-null size.
 */
package coil.size;

import o2.k_2;
import kotlin.jvm.internal.Intrinsics;

public final class FixedSizeResolver implements SizeResolver {

    public final Size size;

    public FixedSizeResolver(Size size) {
        this.size = size;
    }

    @Override
    public final Object resolve(k_2 continuation) {
        return this.size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FixedSizeResolver) {
            FixedSizeResolver fixedSizeResolver = (FixedSizeResolver) obj;
            if (Intrinsics.areEqual(this.size, fixedSizeResolver.size)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.size.hashCode();
    }
}
