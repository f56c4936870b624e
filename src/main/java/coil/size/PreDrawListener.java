/*
 * Watches a view tree's pre-draw passes until the ViewSizeResolver's helper call yields a non-null
 * Size, then detaches itself and hands that size to the stored continuation. ViewSizeResolver
 * creates and registers it, and resumed keeps the size from being handed over twice.
 */
package coil.size;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public boolean resumed;

    public final ViewSizeResolver resolver;

    public final ViewTreeObserver viewTreeObserver;

    public final id.g_2 continuation;

    public PreDrawListener(ViewSizeResolver viewSizeResolver, ViewTreeObserver viewTreeObserver, id.h_2 cancellableContinuation) {
        this.resolver = viewSizeResolver;
        this.viewTreeObserver = viewTreeObserver;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final boolean onPreDraw() {
        ViewSizeResolver viewSizeResolver = this.resolver;
        Size size = j0.g_2.a(viewSizeResolver);
        if (size != null) {
            // A dead observer can no longer take removals, so the view's current observer is asked
            // instead.
            ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                viewSizeResolver.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // Resume only once, even if further pre-draw passes arrive.
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.l(size);
            }
        }
        // Returning true lets the current draw go ahead whether or not a size was found.
        return true;
    }
}
