/*
 * A suspending lambda that takes a CoroutineScope and starts three child coroutines in it for the
 * movie detail fragment: one collects related movies, one collects the movie state and one
 * collects the watch history. invokeSuspend returns as soon as the three are launched, so the
 * collectors run at the same time and last as long as the scope. Cancelling the scope stops all
 * three.
 */
package app.tv.moviedetail;

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

public final class LaunchJobsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final TvMovieDetailFragment this$0;

    public LaunchJobsLambda(TvMovieDetailFragment tvMovieDetailFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tvMovieDetailFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchJobsLambda launchJobsLambda = new LaunchJobsLambda(this.this$0, continuation);
        launchJobsLambda.L$0 = obj;
        return launchJobsLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be the CoroutineScope that the children are launched into; any
        // other type fails the cast.
        LaunchJobsLambda launchJobsLambda = (LaunchJobsLambda) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        launchJobsLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        TvMovieDetailFragment tvMovieDetailFragment = this.this$0;
        // Each launch adds nothing to the scope's context and uses the default start, so every
        // collector is scheduled at once instead of waiting to be started.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> FragmentRestartCollectorKt.collectRelatedMovies(tvMovieDetailFragment, c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> FragmentPlaybackCollectorKt.collectMovieState(tvMovieDetailFragment, c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> FragmentLoaderCollectorKt.collectWatchHistory(tvMovieDetailFragment, c));
        // Reached without waiting for any collector to finish, because launch does not suspend the
        // caller.
        return Unit.INSTANCE;
    }
}
