/*
 * Shows or hides the player's progress bar from a boolean value. create unboxes the value into
 * visible, and invokeSuspend applies it to progressBar in the activity's PlayerBinding.
 */
package app.player.tasks;

import android.view.View;

import com.evderen.android.tv.ui.player.TvPlayerActivity;

import app.databinding.PlayerBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ProgressVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean visible;
    public final TvPlayerActivity activity;

    public ProgressVisibilityCoroutine(TvPlayerActivity tvPlayerActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = tvPlayerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProgressVisibilityCoroutine playerCoroutine = new ProgressVisibilityCoroutine(this.activity, continuation);
        // The argument must be a Boolean; unboxing keeps the flag in a plain field so
        // invokeSuspend needs no cast.
        playerCoroutine.visible = (Boolean) obj;
        return playerCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = (Boolean) obj;
        Continuation continuation = (Continuation) obj2;
        ProgressVisibilityCoroutine coroutine = (ProgressVisibilityCoroutine) create(booleanValue, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean z = this.visible;
        // The binding from getBinding is cast to PlayerBinding to reach the progress bar.
        View view = ((PlayerBinding) this.activity.getBinding()).progressBar;
        // true gives 0, View.VISIBLE, and false gives 8, View.GONE, so a hidden bar takes no
        // layout space.
        view.setVisibility(z ? 0 : 8);
        return Unit.INSTANCE;
    }
}
