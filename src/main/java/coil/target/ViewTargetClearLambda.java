/*
 * A suspending lambda that clears a view's request: it cancels the request stored on the given
 * ViewTargetInfo, removes that request and its target as observers of the request's lifecycle, and
 * then clears the stored request. It ignores its scope argument and never suspends, so invoke runs
 * the whole body at once.
 */
package coil.target;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import async.Coroutines;

import continuation.ContinuationHandle;

import coroutine.cancel.TaskScope;

import functions.BinaryFunction;

import suspending.ContinuationImpl2;

import suspension.SuspendMarker;

import target.LoadTarget;

import values.UnitValue;

public final class ViewTargetClearLambda extends ContinuationImpl2 implements BinaryFunction {
    public final ViewTargetInfo $viewTarget;

    public ViewTargetClearLambda(ViewTargetInfo viewTargetInfo, ContinuationHandle continuation) {
        super(2, continuation);
        this.$viewTarget = viewTargetInfo;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        // The scope argument is not kept; only the shared ViewTargetInfo is carried into the copy.
        return new ViewTargetClearLambda(this.$viewTarget, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ViewTargetClearLambda viewTargetClearLambda = (ViewTargetClearLambda) create((TaskScope) obj, (ContinuationHandle) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        viewTargetClearLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker coroutineSingletons = SuspendMarker.COROUTINE_SUSPENDED;
        Coroutines.throwOnFailure(obj);
        ViewTargetInfo viewTargetInfo = this.$viewTarget;
        ViewTargetRequestDelegate viewTargetRequestDelegate = viewTargetInfo.request;
        if (viewTargetRequestDelegate != null) {
            // Cancel the current request and stop observing its lifecycle.
            viewTargetRequestDelegate.job.cancel(null);
            LoadTarget previousTarget = viewTargetRequestDelegate.target;
            boolean observesLifecycle = previousTarget instanceof LifecycleObserver;
            Lifecycle previousLifecycle = viewTargetRequestDelegate.lifecycle;
            if (observesLifecycle) {
                previousLifecycle.removeObserver((LifecycleObserver) previousTarget);
            }
            // The delegate itself is always removed, whether or not its target also observed the
            // lifecycle.
            previousLifecycle.removeObserver(viewTargetRequestDelegate);
        }
        // The request is cleared even when none was stored, so after this runs the info holds no
        // request.
        viewTargetInfo.request = null;
        return UnitValue.INSTANCE;
    }
}
