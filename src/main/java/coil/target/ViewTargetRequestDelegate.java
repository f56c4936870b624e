/*
 * Links one image request on an ImageViewLoadTarget to a lifecycle and to the view's shared
 * ViewTargetInfo. start adds this delegate as an observer of the lifecycle, and adds the target
 * too if it is a LifecycleObserver. It then replaces any earlier delegate stored on the view,
 * first cancelling that delegate and removing its observers. onDestroy schedules a clear of the
 * view's request on the main dispatcher and keeps at most one pending clear per view. The target
 * must be an ImageViewLoadTarget, because restart, start and onDestroy all cast it.
 */
package coil.target;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import async.Coroutines;

import checks.Checks;

import coroutine.cancel.CancellableTask;
import coroutine.cancel.DispatcherSet;
import coroutine.cancel.GlobalTaskScope;
import coroutine.cancel.TaskSupport;

import dispatch.MainDispatcherHolder;

import java.util.concurrent.CancellationException;

import loader.ImageLoaderBase;

import mainthread.HandlerDispatcher;

import scheduling.WorkScheduler;

import target.ImageViewLoadTarget;
import target.LoadTarget;

import viewutil.ViewRequests;

public final class ViewTargetRequestDelegate implements PrivacyContextData {
    public final ImageLoaderBase imageLoader;
    public final ImageRequest request;
    public final LoadTarget target;
    public final Lifecycle lifecycle;
    /**
     * Cancelled when a newer delegate takes the view's slot, when the view is detached, or when
     * the clear after a destroy runs.
     */
    public final CancellableTask job;

    public ViewTargetRequestDelegate(ImageLoaderBase imageLoader, ImageRequest imageRequest, LoadTarget target, Lifecycle lifecycle2, CancellableTask job) {
        this.imageLoader = imageLoader;
        this.request = imageRequest;
        this.target = target;
        this.lifecycle = lifecycle2;
        this.job = job;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void restart() {
        ImageViewLoadTarget imageViewTarget = (ImageViewLoadTarget) this.target;
        // An attached view needs nothing here; the rest runs only for a detached view.
        if (imageViewTarget.view.isAttachedToWindow()) {
            return;
        }
        ViewTargetInfo viewTargetInfo = ViewRequests.getTargetInfo(imageViewTarget.view);
        ViewTargetRequestDelegate viewTargetRequestDelegate = viewTargetInfo.request;
        if (viewTargetRequestDelegate != null) {
            // Cancel the previous request and stop observing its lifecycle.
            viewTargetRequestDelegate.job.cancel(null);
            LoadTarget previousTarget = viewTargetRequestDelegate.target;
            boolean observesLifecycle = previousTarget instanceof LifecycleObserver;
            Lifecycle previousLifecycle = viewTargetRequestDelegate.lifecycle;
            if (observesLifecycle) {
                previousLifecycle.removeObserver((LifecycleObserver) previousTarget);
            }
            previousLifecycle.removeObserver(viewTargetRequestDelegate);
        }
        // The delegate is stored before throwing so that a later attach of the view can enqueue
        // this request again.
        viewTargetInfo.request = this;
        // Ends the caller's work with a CancellationException, which coroutine code treats as
        // cancellation rather than as a failure.
        throw new CancellationException("'ViewTarget.view' must be attached to a window.");
    }

    @Override
    public final void start() {
        LoadTarget target2 = this.target;
        this.lifecycle.addObserver(this);
        if (target2 instanceof LifecycleObserver) {
            Lifecycle lifecycle2 = this.lifecycle;
            LifecycleObserver lifecycle3 = (LifecycleObserver) target2;
            // Removing the target and adding it back keeps it registered only once if start runs
            // again with the same target.
            lifecycle2.removeObserver(lifecycle3);
            lifecycle2.addObserver(lifecycle3);
        }
        ViewTargetInfo viewTargetInfo = ViewRequests.getTargetInfo(((ImageViewLoadTarget) target2).view);
        ViewTargetRequestDelegate viewTargetRequestDelegate = viewTargetInfo.request;
        if (viewTargetRequestDelegate != null) {
            // Cancel the previous request and stop observing its lifecycle.
            viewTargetRequestDelegate.job.cancel(null);
            LoadTarget previousTarget = viewTargetRequestDelegate.target;
            boolean observesLifecycle = previousTarget instanceof LifecycleObserver;
            Lifecycle previousLifecycle = viewTargetRequestDelegate.lifecycle;
            if (observesLifecycle) {
                previousLifecycle.removeObserver((LifecycleObserver) previousTarget);
            }
            previousLifecycle.removeObserver(viewTargetRequestDelegate);
        }
        // From here on, the view's attach and detach callbacks act on this delegate.
        viewTargetInfo.request = this;
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        // Only checks that the owner is not null; creation, start and resume need no work from
        // this delegate.
        Checks.checkNotNullParameter(lifecycleOwner, "owner");
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        Checks.checkNotNullParameter(lifecycleOwner, "owner");
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        Checks.checkNotNullParameter(lifecycleOwner, "owner");
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Locking the per-view info makes each destroy cancel the earlier pending clear and store
        // its own clear under the same lock.
        ViewTargetInfo viewTargetInfo = ViewRequests.getTargetInfo(((ImageViewLoadTarget) this.target).view);
        synchronized (viewTargetInfo) {
            TaskSupport pendingJob = viewTargetInfo.job;
            // Only the latest clear is kept. A destroy that arrives while an earlier clear is still
            // queued cancels that earlier clear.
            if (pendingJob != null) {
                pendingJob.cancel(null);
            }
            GlobalTaskScope globalScope = GlobalTaskScope.INSTANCE;
            WorkScheduler defaultScheduler = DispatcherSet.DEFAULT;
            // Clears the view's current request on the main thread.
            viewTargetInfo.job = Coroutines.launch(globalScope, ((HandlerDispatcher) MainDispatcherHolder.dispatcher).immediate, 0, new ViewTargetClearLambda(viewTargetInfo, null), 2);
            // The info's target field is reset under the same lock, after the new clear job is
            // stored.
            viewTargetInfo.target = null;
        }
    }
}
