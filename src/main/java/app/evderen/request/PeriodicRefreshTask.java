/*
 * Checks the refresh timing and starts a repeating refresh job for AuthRepository. It returns
 * ResultSuccess(Unit) once the job is launched, or Failure(EmptyError) for negative input. The job
 * runs a RefreshTickTask wrapped in TimedBlock, launched in the repository's scope on the IO
 * dispatcher. Its handle replaces AuthRepository.refreshJob, the state that successive starts
 * share.
 */
package app.evderen.request;

import error.EmptyError;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import result.Failure;
import result.ResultSuccess;
import timer.TimedBlock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PeriodicRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $delayMs;
    public final int $leadMin;
    public final long $periodMs;
    public final AuthRepository this$0;

    /**
     * Takes leadMin first and the repository last, unlike the other tasks; create repeats this
     * order.
     */
    public PeriodicRefreshTask(int i, long j, long j10, AuthRepository authRepository, Continuation continuation) {
        super(2, continuation);
        this.$delayMs = j;
        this.$periodMs = j10;
        this.$leadMin = i;
        this.this$0 = authRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new PeriodicRefreshTask(this.$leadMin, this.$delayMs, this.$periodMs, this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PeriodicRefreshTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspendCoroutineUninterceptedOrReturn = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the body was resumed with a failure, before any check runs.
        ResultKt.throwOnFailure($result);
        // Zero passes and only negatives fail. For example, delayMs 5000, periodMs -1 and leadMin
        // 2 returns Failure and leaves refreshJob as it was.
        if (this.$delayMs < 0 || this.$periodMs < 0 || this.$leadMin < 0) {
            Failure failure$iv = new Failure(new EmptyError());
            return failure$iv;
        }
        AuthRepository authRepository = this.this$0;
        // Cancel the previous refresh job and start a new repeating one.
        Job job = authRepository.refreshJob;
        if (job != null) {
            job.b(null);
        }
        CoroutineScope this_$iv = authRepository.scope;
        RefreshTickTask refreshTick = new RefreshTickTask(this.$leadMin, this.$delayMs, this.$periodMs, authRepository, null);
        // Fails fast if the repository's scope is null, before anything is launched.
        Intrinsics.checkNotNullParameter(this_$iv, "<this>");
        // launch returns at once, so this body does not wait for any tick; the new job is stored
        // before the success is returned.
        authRepository.refreshJob = BuildersKt.launch(this_$iv, Dispatchers.getIO(), CoroutineStart.DEFAULT, new TimedBlock(60L, refreshTick, null));
        ResultSuccess resultSuccess = new ResultSuccess(Unit.INSTANCE);
        return resultSuccess;
    }
}
