package app.di;

import androidx.navigation.NavDirections;

import com.evderen.domain.model.Movie;

/**
 * The history screen's navigation directions: opening a title takes the graph's goToDetail action
 * with the movie as its argument.
 */
public abstract class ConstantsHolder {
    /**
     * One shared instance, created when the class is first loaded.
     */
    public static final Companion config = new Companion();

    public static NavDirections actionOpenMovie(Movie movie) {
        return config.actionOpenMovie(movie);
    }

    public static final class Companion {
        public NavDirections actionOpenMovie(Movie movie) {
            return new GoToDetailAction(movie);
        }
    }
}
