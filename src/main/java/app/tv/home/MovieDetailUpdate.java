/*
 * HomeUpdate carrying one movie, with equality and hash taken from that movie alone.
 */
package app.tv.home;

import com.evderen.domain.model.Movie;

import kotlin.jvm.internal.Intrinsics;

public final class MovieDetailUpdate extends HomeUpdate {
    public final Movie movie;

    public MovieDetailUpdate(Movie movie) {
        // Rejects a null movie at construction, which lets hashCode call movie.hashCode with no
        // null check.
        Intrinsics.checkNotNullParameter(movie, "movie");
        this.movie = movie;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A MovieUpdate holding the same movie is not equal, because the type is checked first.
        if (!(other instanceof MovieDetailUpdate)) {
            return false;
        }
        MovieDetailUpdate movieDetailUpdate = (MovieDetailUpdate) other;
        return Intrinsics.areEqual(this.movie, movieDetailUpdate.movie);
    }

    @Override
    public final int hashCode() {
        return this.movie.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdateMovieDetail(movie=" + this.movie + ')';
    }
}
