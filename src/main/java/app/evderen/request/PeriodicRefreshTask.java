package app.evderen.request;

import error.EmptyError;
import coroutine.cancel.e0_2;
import coroutine.cancel.v_2;
import coroutine.cancel.x0_2;
import ka.g_2;
import lc.k_2;
import ma.a1_2;
import pc.d_2;
import qc.a_2;
import rc.h_2;
import result.Failure;
import result.ResultSuccess;
import timer.TimedBlock;
import yc.p_2;

/**
 * Rebuilds the owning AuthRepository's repeating refresh job from a lead value, a delay and a
 * period.
 */
public final class PeriodicRefreshTask extends h_2 implements p_2 {
    public final long $delayMs;
    public final int $leadMin;
    public final long $periodMs;
    public final AuthRepository this$0;

    public PeriodicRefreshTask(int i, long j, long j10, AuthRepository authRepository, d_2 continuation) {
        super(2, continuation);
        this.$delayMs = j;
        this.$periodMs = j10;
        this.$leadMin = i;
        this.this$0 = authRepository;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        // Keeps the constructor order: lead, then delay, then period. Both longs are the same
        // type, so swapping them still compiles.
        return new PeriodicRefreshTask(this.$leadMin, this.$delayMs, this.$periodMs, this.this$0, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((PeriodicRefreshTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        a_2 suspendCoroutineUninterceptedOrReturn = a_2.COROUTINE_SUSPENDED;
        g_2.U($result);
        // Zero passes this check. Any negative value returns a Failure and leaves the current
        // refreshJob as it is.
        if (this.$delayMs < 0 || this.$periodMs < 0 || this.$leadMin < 0) {
            Failure failure$iv = new Failure(new EmptyError());
            return failure$iv;
        }
        AuthRepository authRepository = this.this$0;
        // Cancel the previous refresh job and start a new repeating one.
        x0_2 job = authRepository.refreshJob;
        if (job != null) {
            job.b(null);
        }
        v_2 this_$iv = authRepository.scope;
        RefreshTickTask refreshTick = new RefreshTickTask(this.$leadMin, this.$delayMs, this.$periodMs, authRepository, null);
        a1_2.p(this_$iv, "<this>");
        // This overwrites refreshJob, so the old job has to be handled above or this field loses
        // track of it.
        authRepository.refreshJob = g_2.C(this_$iv, e0_2.b, 0, new TimedBlock(60L, refreshTick, null), 2);
        // Returns as soon as the job is launched, without waiting for a tick.
        ResultSuccess resultSuccess = new ResultSuccess(k_2.a);
        return resultSuccess;
    }
}
