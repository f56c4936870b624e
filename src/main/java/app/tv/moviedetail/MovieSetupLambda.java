package app.tv.moviedetail;

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment;
import com.evderen.domain.model.Movie;

import async.Coroutines;
import continuation.ContinuationHandle;
import functions.BinaryFunction;
import suspending.ContinuationImpl2;
import suspension.SuspendMarker;
import values.UnitValue;

/**
 * Collects movie values and binds each non-null one into the fragment.
 */
public final class MovieSetupLambda extends ContinuationImpl2 implements BinaryFunction {
    public Object L$0;
    public final TvMovieDetailFragment this$0;

    public MovieSetupLambda(TvMovieDetailFragment tvMovieDetailFragment, ContinuationHandle continuation) {
        super(2, continuation);
        this.this$0 = tvMovieDetailFragment;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        MovieSetupLambda movieSetupLambda = new MovieSetupLambda(this.this$0, continuation);
        // The collected value is stored for invokeSuspend to read.
        movieSetupLambda.L$0 = obj;
        return movieSetupLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MovieSetupLambda movieSetupLambda = (MovieSetupLambda) create((Movie) obj, (ContinuationHandle) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        movieSetupLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker coroutineSingletons = SuspendMarker.COROUTINE_SUSPENDED;
        Coroutines.throwOnFailure(obj);
        Movie movie = (Movie) this.L$0;
        // Null values are ignored, so the last bound movie stays on screen.
        if (movie != null) {
            int i = TvMovieDetailFragment.DEFAULT_FOCUS_FLAG;
            TvMovieDetailFragment tvMovieDetailFragment = this.this$0;
            tvMovieDetailFragment.bindMovie(movie);
            // The watch-list button follows the flag on each new movie value.
            tvMovieDetailFragment.updateWatchListButton(movie.inWatchList);
        }
        return UnitValue.INSTANCE;
    }
}
