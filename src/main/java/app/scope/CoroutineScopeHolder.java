/*
 * Exposes a fixed coroutine context as a scope and cancels that context's Job when closed.
 */
package app.scope;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;



import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine scope that cancels its job when closed.
 */
public final class CoroutineScopeHolder implements AutoCloseable, CoroutineScope {
    public final CoroutineContext coroutineContext;

    public CoroutineScopeHolder(CoroutineContext coroutineContext) {
        super();
        // A null context is rejected at construction with an exception.
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final void close() {
        Job job = (Job) this.getCoroutineContext().get(Job.Key);
        // A context without a Job has nothing to cancel, so close does nothing; cancel(null) uses
        // the default cancellation cause.
        if (job != null) {
            job.cancel(null);
        }
    }
}
