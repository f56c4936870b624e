/*
 * Rebuilds the detail screen's argument from a navigation Bundle, which needs a non-null
 * Parcelable under "movie"; anything else fails with IllegalArgumentException.
 */
package moviedetail;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.evderen.domain.model.Movie;

/** The detail destination's argument: the title it shows, under the key "movie" goToDetail puts. */
public final class MovieDetailArgs implements NavArgs {
    public final Movie movie;

    public MovieDetailArgs(Movie movie) {
        this.movie = movie;
    }

    /** Read by NavArgsLazy. */
    public static MovieDetailArgs fromBundle(Bundle bundle) {
        // The class loader is set before reading, so the Parcelable Movie can be unmarshalled.
        bundle.setClassLoader(MovieDetailArgs.class.getClassLoader());
        // A missing key and a null value are told apart, and each throws with its own message.
        if (!bundle.containsKey("movie")) {
            throw new IllegalArgumentException("Required argument \"movie\" is missing and does not have an android:nullable=\"false\" attribute.");
        }
        Movie movie = bundle.getParcelable("movie");
        if (movie == null) {
            throw new IllegalArgumentException("Argument \"movie\" is marked as non-null but was passed a null value.");
        }
        return new MovieDetailArgs(movie);
    }
}
