/*
 * Starts three observers for the player screen in the scope this coroutine runs in. create stores
 * the scope so that invokeSuspend can launch ObserveSettings, ObserveProgress and ObserveBuffering
 * as children of it. Each observer gets the activity, and all three run concurrently.
 */
package app.player.tasks;

import com.evderen.android.tv.ui.player.TvPlayerActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchPlayerJobs extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final TvPlayerActivity activity;

    public LaunchPlayerJobs(TvPlayerActivity tvPlayerActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = tvPlayerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchPlayerJobs playerCoroutine = new LaunchPlayerJobs(this.activity, continuation);
        // invokeSuspend casts this field to CoroutineScope, so it must be set here before the body
        // runs.
        playerCoroutine.scope = obj;
        return playerCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchPlayerJobs coroutine = (LaunchPlayerJobs) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        TvPlayerActivity tvPlayerActivity = this.activity;
        // Each launch returns at once without waiting for its child, and with the default start
        // mode the child is scheduled immediately; cancelling the scope cancels all three.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveSettings(tvPlayerActivity, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveProgress(tvPlayerActivity, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveBuffering(tvPlayerActivity, null));
        // The returned jobs are not kept, so the observers stop only with the enclosing scope.
        return Unit.INSTANCE;
    }
}
