/*
 * Makes a new RelatedMoviesAdapter on each invoke, and the adapter's item-click callback sends the
 * held fragment a GoToDetailAction for the clicked movie.
 */
package adapter;

import app.di.GoToDetailAction;

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moviedetail.RelatedMoviesAdapter;

/** Builds the detail screen's related-titles adapter (kind 7): a click opens that title's detail. */
public final class AdapterFactory implements Function0<Object> {
    public final int kind;
    public final TvMovieDetailFragment fragment;

    public AdapterFactory(int kind, TvMovieDetailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return new RelatedMoviesAdapter(movie -> {
            fragment.navigate(new GoToDetailAction(movie));
            // The callback is a Kotlin function type, so the Java lambda has to return
            // Unit.INSTANCE after navigating.
            return Unit.INSTANCE;
        });
    }
}
