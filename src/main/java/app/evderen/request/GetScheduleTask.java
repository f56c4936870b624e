/*
 * Backs EvderenRepository.getSchedule, wrapping the release calendar list from EvderenBridge in
 * ResultSuccess. The work is done inline on the IO dispatcher.
 */
package app.evderen.request;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.ReleaseCalendarResponse;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import result.ResultSuccess;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Loads the release calendar as a list from EvderenBridge.
 */
public final class GetScheduleTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $endTime;
    public final long $startTime;
    public int label;
    public final EvderenRepository this$0;

    /**
     * The start time comes before the end time; create passes them in the same order, so
     * reordering one without the other would swap them.
     */
    public GetScheduleTask(EvderenRepository evderenRepository, long j, long j10, Continuation continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$startTime = j;
        this.$endTime = j10;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The value argument is ignored; both times and the repository are carried into the new
        // instance.
        return new GetScheduleTask(this.this$0, this.$startTime, this.$endTime, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A p1 that is not a CoroutineScope fails the cast; otherwise the body runs once with Unit
        // as the resumed value.
        return ((GetScheduleTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        List<ReleaseCalendarResponse> schedule = EvderenBridge.getSchedule();
        ResultSuccess resultSuccess = new ResultSuccess(schedule);
        return resultSuccess;
    }
}
