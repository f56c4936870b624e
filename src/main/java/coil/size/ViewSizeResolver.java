/*
 * Resolves the Size of an ImageView. When the helper call yields a size, resolve returns it at
 * once. Otherwise it registers a PreDrawListener on the view tree and suspends until that listener
 * supplies a size. The continuation is also given an l_2 object built from this resolver, the
 * observer and the listener. Equality and hashing combine the view and flag.
 */
package coil.size;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import o2.k_2;

import x0.l_2;
import kotlin.jvm.internal.Intrinsics;

public final class ViewSizeResolver implements SizeResolver {

    public final View view;

    public final boolean flag;

    public ViewSizeResolver(ImageView imageView, boolean flag) {
        this.view = imageView;
        this.flag = flag;
    }

    @Override
    public final Object resolve(k_2 continuation) {
        Object size = j0.g_2.a(this);
        if (size == null) {
            // Suspend until the view has been measured and a size is available.
            id.h_2 cancellableContinuation = new id.h_2(1, cb.a_2.D(continuation));
            cancellableContinuation.w();
            ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
            PreDrawListener preDrawListener = new PreDrawListener(this, viewTreeObserver, cancellableContinuation);
            // The listener is registered before the continuation's result is read, so the pre-draw
            // pass can deliver the size to this same continuation.
            viewTreeObserver.addOnPreDrawListener(preDrawListener);
            cancellableContinuation.y(new l_2(this, viewTreeObserver, preDrawListener, 2));
            Object result = cancellableContinuation.v();
            qc.a_2 coroutineSingletons = qc.a_2.COROUTINE_SUSPENDED;
            return result;
        }
        return size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ViewSizeResolver) {
            ViewSizeResolver viewSizeResolver = (ViewSizeResolver) obj;
            if (Intrinsics.areEqual(this.view, viewSizeResolver.view)) {
                return this.flag == viewSizeResolver.flag;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the view hash with 1231 or 1237, the values Boolean.hashCode uses for true and
        // false.
        return (this.view.hashCode() * 31) + (this.flag ? 1231 : 1237);
    }
}
