/*
 * Launches ObservePlayerState as a child of the scope this coroutine runs in, passing the
 * activity. create records the scope and invokeSuspend reads it back, so the child lives as long
 * as that scope and is cancelled with it.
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

public final class LaunchSubtitleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final TvPlayerActivity activity;

    public LaunchSubtitleCoroutine(TvPlayerActivity tvPlayerActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = tvPlayerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchSubtitleCoroutine coroutine = new LaunchSubtitleCoroutine(this.activity, continuation);
        // create is the only place that sets the scope that invokeSuspend later reads.
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchSubtitleCoroutine coroutine = (LaunchSubtitleCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // launch returns without waiting, so this body finishes right away while
        // ObservePlayerState keeps running.
        BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObservePlayerState(this.activity, null));
        return Unit.INSTANCE;
    }
}
