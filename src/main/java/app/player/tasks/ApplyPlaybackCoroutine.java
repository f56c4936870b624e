package app.player.tasks;

import com.evderen.android.tv.ui.player.TvPlayerActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

/**
 * Forwards each message of the view model (a StringResMessage or a text) to the activity's
 * handleNetworkInfo. d stores the value, so k must go through d before m.
 */
public final class ApplyPlaybackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final TvPlayerActivity activity;

    public ApplyPlaybackCoroutine(TvPlayerActivity tvPlayerActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = tvPlayerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ApplyPlaybackCoroutine coroutine = new ApplyPlaybackCoroutine(this.activity, continuation);
        coroutine.state = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApplyPlaybackCoroutine coroutine = (ApplyPlaybackCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // state holds the value given to d.
        Object networkInfoData = this.state;
        this.activity.handleNetworkInfo(networkInfoData);
        return Unit.INSTANCE;
    }
}
