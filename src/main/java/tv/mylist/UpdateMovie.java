/*
 * A MyListUpdate carrying one non-null Movie, with equality, hashing and toString all taken from
 * that movie; MyListUpdateObserver reacts to it by calling hideMovieInfo.
 */
package tv.mylist;

import com.evderen.domain.model.Movie;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateMovie extends MyListUpdate {

    public final Movie movie;

    public UpdateMovie(Movie movie) {
        // Rejecting null here lets hashCode call movie.hashCode() with no null check.
        Intrinsics.checkNotNullParameter(movie, "movie");
        this.movie = movie;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateMovie)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.movie, ((UpdateMovie) obj).movie)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.movie.hashCode();
    }

    @Override
    public final String toString() {
        return "Update(movie=" + this.movie + ")";
    }
}
