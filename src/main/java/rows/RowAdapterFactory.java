package rows;

import kotlin.jvm.functions.Function0;

import movies.home.MoviePresenter;

/** Builds the presenter of the home's cards, once per screen (TvHomeFragment's rowAdapter). */
public final class RowAdapterFactory implements Function0<MoviePresenter> {
    public static final RowAdapterFactory INSTANCE = new RowAdapterFactory();

    @Override
    public MoviePresenter invoke() {
        return new MoviePresenter();
    }
}
