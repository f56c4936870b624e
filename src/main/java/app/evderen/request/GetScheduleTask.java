package app.evderen.request;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.ReleaseCalendarResponse;
import coroutine.cancel.v_2;
import lc.k_2;
import pc.d_2;
import rc.h_2;
import result.ResultSuccess;
import yc.p_2;

import java.util.List;

/**
 * Loads the release calendar as a list from EvderenBridge.
 */
public final class GetScheduleTask extends h_2 implements p_2 {
    public final long $endTime;
    public final long $startTime;
    public int label;
    public final EvderenRepository this$0;

    public GetScheduleTask(EvderenRepository evderenRepository, long j, long j10, d_2 continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$startTime = j;
        this.$endTime = j10;
    }

    @Override
    public final d_2 d(Object value, d_2 $completion) {
        // Copies keep start before end, as in the constructor. Both are longs, so a swap compiles
        // silently.
        return new GetScheduleTask(this.this$0, this.$startTime, this.$endTime, $completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GetScheduleTask) d((v_2) p1, (d_2) p2)).m(k_2.a);
    }

    @Override
    public final Object m(Object $result) {
        // The list is wrapped without a null check, so a null return reaches the caller inside
        // ResultSuccess.
        List<ReleaseCalendarResponse> schedule = EvderenBridge.getSchedule();
        ResultSuccess resultSuccess = new ResultSuccess(schedule);
        return resultSuccess;
    }
}
