/*
 * HomeUpdate carrying one non-null movie, compared and hashed by that movie.
 */
package app.tv.home;

import com.evderen.domain.model.Movie;

import kotlin.jvm.internal.Intrinsics;

public final class MovieUpdate extends HomeUpdate {
    public final Movie movie;

    public MovieUpdate(Movie movie) {
        // Throws if movie is null, so hashCode never meets a null movie.
        Intrinsics.checkNotNullParameter(movie, "movie");
        this.movie = movie;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only another MovieUpdate can be equal; a MovieDetailUpdate with the same movie is not.
        if (!(other instanceof MovieUpdate)) {
            return false;
        }
        MovieUpdate movieUpdate = (MovieUpdate) other;
        return Intrinsics.areEqual(this.movie, movieUpdate.movie);
    }

    @Override
    public final int hashCode() {
        return this.movie.hashCode();
    }

    @Override
    public final String toString() {
        return "Update(movie=" + this.movie + ')';
    }
}
