/*
 * Resolves at once, without suspending, to a square Size whose two sides both equal the longer
 * edge of the context's display in pixels. Equality and hashing follow the context, so resolvers
 * over the same context compare equal.
 */
package coil.size;

import android.content.Context;
import android.util.DisplayMetrics;

import o2.k_2;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenSizeResolver implements SizeResolver {

    public final Context context;

    public ScreenSizeResolver(Context context) {
        this.context = context;
    }

    @Override
    public final Object resolve(k_2 continuation) {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // Taking the maximum gives the same result in portrait and landscape; for example, 1080 by
        // 1920 gives 1920 for both sides.
        int max = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        PixelDimension pixelDimension = new PixelDimension(max);
        return new Size(pixelDimension, pixelDimension);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ScreenSizeResolver) {
            ScreenSizeResolver screenSizeResolver = (ScreenSizeResolver) obj;
            if (Intrinsics.areEqual(this.context, screenSizeResolver.context)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.context.hashCode();
    }
}
