/*
 * Event carrying a movie that the history collector passes to showMovieInfo; two events are equal
 * when their movies are equal, and the hash follows the movie's hash.
 */
package app.history;

import com.evderen.domain.model.Movie;
import kotlin.jvm.internal.Intrinsics;

public final class MovieDetailUpdate extends HistoryEvent {
    public final Movie movie;

    public MovieDetailUpdate(Movie movie) {
        // Rejects null at construction, which hashCode relies on.
        Intrinsics.checkNotNullParameter(movie, "movie");
        this.movie = movie;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MovieDetailUpdate)) {
            return false;
        }
        return Intrinsics.areEqual(this.movie, ((MovieDetailUpdate) obj).movie);
    }

    public final int hashCode() {
        return this.movie.hashCode();
    }

    public final String toString() {
        return "UpdateMovieDetail(movie=" + this.movie + ")";
    }
}
