/*
 * TrendingEvent holding a non-null movie, which leads the trending handler to call showMovieInfo.
 * Two events are equal when Intrinsics.areEqual holds for their movies.
 */
package app.trending;

import com.evderen.domain.model.Movie;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateMovieDetailEvent extends TrendingEvent {
    public final Movie movie;

    public UpdateMovieDetailEvent(Movie movie) {
        super();
        // A null movie throws here, so hashCode can call movie.hashCode() with no null check.
        Intrinsics.checkNotNullParameter(movie, "movie");
        this.movie = movie;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (!(o instanceof UpdateMovieDetailEvent)) {
                return false;
            } else {
                UpdateMovieDetailEvent other = (UpdateMovieDetailEvent)o;
                return Intrinsics.areEqual(this.movie, other.movie);
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses only movie, matching equals.
        return this.movie.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateMovieDetail(movie=" + this.movie + ")";
    }
}
