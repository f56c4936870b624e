package app.trending;

import com.evderen.domain.model.Movie;

import ma.a1_2;

/**
 * Two events are equal when a1_2.e holds for their movies. hashCode uses only movie, so it agrees
 * with equals.
 */
public final class UpdateEvent extends TrendingEvent {

    public final Movie movie;

    public UpdateEvent(Movie movie) {
        super();
        a1_2.p(movie, "movie");
        this.movie = movie;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (!(o instanceof UpdateEvent)) {
                return false;
            } else {
                UpdateEvent other = (UpdateEvent)o;
                return a1_2.e(this.movie, other.movie);
            }
        }
    }

    @Override
    public int hashCode() {
        return this.movie.hashCode();
    }

    @Override
    public String toString() {
        return "Update(movie=" + this.movie + ")";
    }
}
