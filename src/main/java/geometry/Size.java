package geometry;

import androidx.navigation.NavDirections;

import app.di.GoToEpisodeListAction;

import com.evderen.domain.model.Movie;

/** The detail screen's directions: where its buttons lead in TvActivity's graph. */
public final class Size {
    public Size(int unused, int unused2) {
    }

    public final NavDirections toEpisodeList(Movie movie) {
        return new GoToEpisodeListAction(movie);
    }
}
