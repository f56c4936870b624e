/*
 * Passes the view model's current playerConfig to playerConfigUseCase.syncPreference in one step.
 * invoke makes a fresh copy through create and runs the body without suspending, returning Unit
 * whatever syncPreference does.
 */
package app.player.tasks;

import com.evderen.android.tv.ui.player.TvPlayerViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ReleasePlayerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvPlayerViewModel viewModel;

    public ReleasePlayerCoroutine(TvPlayerViewModel tvPlayerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = tvPlayerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; only the captured view model is needed.
        return new ReleasePlayerCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReleasePlayerCoroutine coroutine = (ReleasePlayerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The config and the use case are both read from the view model when the body runs, not
        // when the coroutine was created.
        this.viewModel.playerConfigUseCase.syncPreference(this.viewModel.playerConfig);
        return Unit.INSTANCE;
    }
}
