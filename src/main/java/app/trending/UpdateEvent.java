package app.trending;

import com.evderen.domain.model.Movie;
import kotlin.jvm.internal.Intrinsics;

/**
 * Two events are equal when Intrinsics.areEqual holds for their movies. hashCode uses only movie, so it agrees
 * with equals.
 */
public final class UpdateEvent extends TrendingEvent {

    public final Movie movie;

    public UpdateEvent(Movie movie) {
        super();
        Intrinsics.checkNotNullParameter(movie, "movie");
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
                return Intrinsics.areEqual(this.movie, other.movie);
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
