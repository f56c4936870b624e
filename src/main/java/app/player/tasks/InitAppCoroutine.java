/*
 * One-shot coroutine body that passes the view model's Application to NativeConfig.initialize.
 * invoke builds a fresh copy through create and runs invokeSuspend straight through, since the
 * body has no suspension point.
 */
package app.player.tasks;

import android.app.Application;

import com.evderen.android.tv.ui.player.TvPlayerViewModel;

import app.nativeconfig.NativeConfig;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class InitAppCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeConfig initializer;
    public final TvPlayerViewModel viewModel;

    public InitAppCoroutine(NativeConfig storedValueReader, TvPlayerViewModel tvPlayerViewModel, Continuation continuation) {
        super(2, continuation);
        this.initializer = storedValueReader;
        this.viewModel = tvPlayerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; the copy needs only the config and view model captured
        // by this instance.
        return new InitAppCoroutine(this.initializer, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InitAppCoroutine coroutine = (InitAppCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before any initialization
        // happens.
        ResultKt.throwOnFailure(obj);
        Application app = this.viewModel.app;
        this.initializer.initialize(app);
        return Unit.INSTANCE;
    }
}
