/*
 * Coroutine step that mirrors one integer download-progress value onto the TVUpdateFragment's
 * dialog binding. invoke unboxes the value, create stores it in a fresh instance's progress field,
 * and invokeSuspend runs synchronously to set the bar position and the label text, returning Unit.
 */
package app.tv.update;

import com.evderen.android.tv.ui.update.TVUpdateFragment;

import app.databinding.UpdateDialogBaseBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

/**
 * Collects download progress into the determinate/indeterminate progress bar and the percent
 * label.
 */
public final class DownloadProgressSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public int progress;
    public final TVUpdateFragment fragment;

    public DownloadProgressSuspend(TVUpdateFragment tVUpdateFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = tVUpdateFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DownloadProgressSuspend lambda = new DownloadProgressSuspend(this.fragment, continuation);
        // Any Number is accepted and truncated to int, so a Long or Double progress value is
        // narrowed here.
        lambda.progress = ((Number) obj).intValue();
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        DownloadProgressSuspend lambda = (DownloadProgressSuspend) create(Integer.valueOf(intValue), continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int progress = this.progress;
        TVUpdateFragment tVUpdateFragment = this.fragment;
        ((UpdateDialogBaseBinding) tVUpdateFragment.getBinding()).progressDownload.setProgress(progress);
        ((UpdateDialogBaseBinding) tVUpdateFragment.getBinding()).textPercent.setText(progress + "%");
        // Non-positive values leave the bar's indeterminate mode as it was; the first positive
        // value switches it to determinate, and nothing here switches it back. Example: 0 shows
        // "0%" with the bar untouched, 37 sets position 37, shows "37%" and fixes the bar.
        if (progress > 0) {
            ((UpdateDialogBaseBinding) tVUpdateFragment.getBinding()).progressDownload.setIndeterminate(false);
        }
        return Unit.INSTANCE;
    }
}
