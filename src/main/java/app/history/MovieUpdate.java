package app.history;

import com.evderen.domain.model.Movie;

import ma.a1_2;

/**
 * Equality and hash depend only on the movie, so two updates for the same movie are equal.
 */
public final class MovieUpdate extends HistoryEvent {
    public final Movie movie;

    public MovieUpdate(Movie movie) {
        a1_2.p(movie, "movie");
        this.movie = movie;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MovieUpdate)) {
            return false;
        }
        return a1_2.e(this.movie, ((MovieUpdate) obj).movie);
    }

    public final int hashCode() {
        return this.movie.hashCode();
    }

    public final String toString() {
        return "Update(movie=" + this.movie + ")";
    }
}
