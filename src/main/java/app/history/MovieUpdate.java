/*
 * Event carrying a movie that the history collector passes to hideMovieInfo; equality and hashing
 * depend on the movie alone.
 */
package app.history;

import com.evderen.domain.model.Movie;
import kotlin.jvm.internal.Intrinsics;

public final class MovieUpdate extends HistoryEvent {
    public final Movie movie;

    public MovieUpdate(Movie movie) {
        // Rejects null so that hashCode can call movie.hashCode without a check.
        Intrinsics.checkNotNullParameter(movie, "movie");
        this.movie = movie;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MovieUpdate)) {
            return false;
        }
        return Intrinsics.areEqual(this.movie, ((MovieUpdate) obj).movie);
    }

    public final int hashCode() {
        return this.movie.hashCode();
    }

    public final String toString() {
        return "Update(movie=" + this.movie + ")";
    }
}
