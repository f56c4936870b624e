package app.tv.moviedetail;

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment;

import coroutine.cancel.TaskScope;

import async.Coroutines;
import continuation.ContinuationHandle;
import functions.BinaryFunction;
import suspending.ContinuationImpl2;
import suspension.SuspendMarker;
import values.UnitValue;

/**
 * Starts three collectors as child coroutines of the given scope, so cancelling that scope cancels
 * all of them.
 */
public final class LaunchJobsLambda extends ContinuationImpl2 implements BinaryFunction {
    public Object L$0;
    public final TvMovieDetailFragment this$0;

    public LaunchJobsLambda(TvMovieDetailFragment tvMovieDetailFragment, ContinuationHandle continuation) {
        super(2, continuation);
        this.this$0 = tvMovieDetailFragment;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        LaunchJobsLambda launchJobsLambda = new LaunchJobsLambda(this.this$0, continuation);
        launchJobsLambda.L$0 = obj;
        return launchJobsLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        LaunchJobsLambda launchJobsLambda = (LaunchJobsLambda) create((TaskScope) obj, (ContinuationHandle) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        launchJobsLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker coroutineSingletons = SuspendMarker.COROUTINE_SUSPENDED;
        Coroutines.throwOnFailure(obj);
        TaskScope coroutineScope = (TaskScope) this.L$0;
        TvMovieDetailFragment tvMovieDetailFragment;
        // Each collector runs in its own coroutine, so one long collection does not hold up the
        // others.
        Coroutines.launch(coroutineScope, null, 0, new FragmentRestartCollector(tvMovieDetailFragment = this.this$0, null), 3);
        Coroutines.launch(coroutineScope, null, 0, new FragmentPlaybackCollector(tvMovieDetailFragment, null), 3);
        Coroutines.launch(coroutineScope, null, 0, new FragmentLoaderCollector(tvMovieDetailFragment, null), 3);
        // Returns right after launching and does not wait for the collectors to finish.
        return UnitValue.INSTANCE;
    }
}
