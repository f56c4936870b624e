/*
 * Starts PositionUpdater for the activity as a child of the scope this coroutine runs in. create
 * stores the scope, and invokeSuspend launches the updater there and returns at once. The updater
 * keeps running until it finishes or the scope is cancelled.
 */
package app.player.tasks;

import com.evderen.android.tv.ui.player.TvPlayerActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StartAsyncJobsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final TvPlayerActivity activity;

    public StartAsyncJobsCoroutine(TvPlayerActivity tvPlayerActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = tvPlayerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StartAsyncJobsCoroutine coroutine = new StartAsyncJobsCoroutine(this.activity, continuation);
        // invokeSuspend reads the scope back from this field, so create must run before the body,
        // as invoke does.
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartAsyncJobsCoroutine coroutine = (StartAsyncJobsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TvPlayerActivity tvPlayerActivity = this.activity;
        // The job is held only locally, so it stops only through its own completion or
        // cancellation of the enclosing scope.
        Job job = BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PositionUpdater(tvPlayerActivity, null));
        // Makes sure the launched job is started.
        job.start();
        return Unit.INSTANCE;
    }
}
