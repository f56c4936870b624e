/*
 * Coroutine body that, given a CoroutineScope, starts three child coroutines for a
 * TVUpdateFragment: one runs updateStateCollector, one updateFlagCollector and one
 * updateProgressCollector. create stores the scope in a fresh instance, and invoke runs
 * invokeSuspend immediately and returns Unit. The launches do not wait for each other, so the body
 * finishes at once while the collectors keep running as children of the scope; cancelling that
 * scope cancels all three.
 */
package app.tv.update;

import com.evderen.android.tv.ui.update.TVUpdateFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Launches the three update collectors in the given scope. */
public final class LaunchUpdateCollectorsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final TVUpdateFragment fragment;

    public LaunchUpdateCollectorsSuspend(TVUpdateFragment tVUpdateFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = tVUpdateFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchUpdateCollectorsSuspend lambda = new LaunchUpdateCollectorsSuspend(this.fragment, continuation);
        // The scope arrives as the first Function2 argument and stays untyped until invokeSuspend
        // casts it.
        lambda.scope = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchUpdateCollectorsSuspend lambda = (LaunchUpdateCollectorsSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope $this$launch = (CoroutineScope) this.scope;
        TVUpdateFragment tVUpdateFragment = this.fragment;
        // EmptyCoroutineContext adds nothing, so each child inherits the scope's dispatcher and
        // job; CoroutineStart.DEFAULT schedules each one immediately rather than lazily.
        BuildersKt.launch($this$launch, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> UpdateStateCollectorKt.updateStateCollector(tVUpdateFragment, (Continuation) c));
        BuildersKt.launch($this$launch, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> UpdateFlagCollectorKt.updateFlagCollector(tVUpdateFragment, (Continuation) c));
        BuildersKt.launch($this$launch, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> UpdateProgressCollectorKt.updateProgressCollector(tVUpdateFragment, (Continuation) c));
        return Unit.INSTANCE;
    }
}
