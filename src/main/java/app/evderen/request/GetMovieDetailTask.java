/*
 * Backs EvderenRepository.getMovie with one inline bridge call for the given id, run on the IO
 * dispatcher. The MovieResponse is returned to the caller inside ResultSuccess.
 */
package app.evderen.request;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.MovieResponse;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import result.ResultSuccess;
import kotlin.jvm.functions.Function2;

/**
 * Loads one title's detail by id from EvderenBridge.
 */
public final class GetMovieDetailTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $id;
    public int label;
    public final EvderenRepository this$0;

    public GetMovieDetailTask(EvderenRepository evderenRepository, long j, Continuation continuation) {
        super(2, continuation);
        this.this$0 = evderenRepository;
        this.$id = j;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Copies the id into a new instance bound to the given completion; the value argument is
        // not read.
        return new GetMovieDetailTask(this.this$0, this.$id, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // withContext calls this with its scope and continuation; a wrong p1 type fails with
        // ClassCastException.
        return ((GetMovieDetailTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        MovieResponse movie = EvderenBridge.getMovieDetail(this.$id);
        ResultSuccess resultSuccess = new ResultSuccess(movie);
        return resultSuccess;
    }
}
