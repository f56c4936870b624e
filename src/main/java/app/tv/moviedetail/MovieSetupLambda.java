/*
 * A suspending lambda that takes the fragment's current Movie and, when one is present, binds it
 * into the detail fragment and sets the watch-list button from the movie's inWatchList flag. A
 * null movie does nothing, so the screen keeps whatever state it already had.
 */
package app.tv.moviedetail;

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment;
import com.evderen.domain.model.Movie;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

public final class MovieSetupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final TvMovieDetailFragment this$0;

    public MovieSetupLambda(TvMovieDetailFragment tvMovieDetailFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tvMovieDetailFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MovieSetupLambda movieSetupLambda = new MovieSetupLambda(this.this$0, continuation);
        movieSetupLambda.L$0 = obj;
        return movieSetupLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A value that is not a Movie fails the cast; null passes and is skipped in invokeSuspend.
        MovieSetupLambda movieSetupLambda = (MovieSetupLambda) create((Movie) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        movieSetupLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Movie movie = (Movie) this.L$0;
        if (movie != null) {
            int i = TvMovieDetailFragment.DEFAULT_FOCUS_FLAG;
            TvMovieDetailFragment tvMovieDetailFragment = this.this$0;
            tvMovieDetailFragment.bindMovie(movie);
            // The button state is read from the same movie that was just bound, so both show the
            // same snapshot.
            tvMovieDetailFragment.updateWatchListButton(movie.inWatchList);
        }
        return Unit.INSTANCE;
    }
}
