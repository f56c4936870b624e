/*
 * Per-view state shared by the request delegates of one image view: the current request, a pending
 * clear job and a restart flag. When the view is attached to a window, the stored request is
 * enqueued again. When it is detached, that request is cancelled and its lifecycle observers are
 * removed, but the request stays stored so the next attach can enqueue it.
 */
package coil.target;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import animation.PropertyAnimation;

import coroutine.cancel.LaunchedTask;

import loader.DefaultImageLoader;

import target.LoadTarget;

public final class ViewTargetInfo implements View.OnAttachStateChangeListener {
    public LaunchedTask job;
    public ViewTargetRequestDelegate request;
    public boolean restartRequested;
    public PropertyAnimation target;

    public ViewTargetInfo(ImageView view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        ViewTargetRequestDelegate viewTargetRequestDelegate = this.request;
        if (viewTargetRequestDelegate == null) {
            return;
        }
        // Set only when a request is stored, just before that request is enqueued again.
        this.restartRequested = true;
        DefaultImageLoader defaultImageLoader = (DefaultImageLoader) viewTargetRequestDelegate.imageLoader;
        defaultImageLoader.enqueue(viewTargetRequestDelegate.request);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        ViewTargetRequestDelegate viewTargetRequestDelegate = this.request;
        // Unlike the clear lambda, this does not set the request to null, so a later attach can
        // enqueue it again.
        if (viewTargetRequestDelegate != null) {
            // Cancel the current request and stop observing its lifecycle.
            viewTargetRequestDelegate.job.cancel(null);
            LoadTarget previousTarget = viewTargetRequestDelegate.target;
            boolean observesLifecycle = previousTarget instanceof LifecycleObserver;
            Lifecycle previousLifecycle = viewTargetRequestDelegate.lifecycle;
            if (observesLifecycle) {
                previousLifecycle.removeObserver((LifecycleObserver) previousTarget);
            }
            previousLifecycle.removeObserver(viewTargetRequestDelegate);
        }
    }
}
