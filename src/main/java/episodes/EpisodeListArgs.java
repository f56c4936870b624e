package episodes;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.evderen.domain.model.Movie;

/** The episode list destination's argument: the title whose episodes it lists, under the key "movie" goToEpisodeList puts. */
public final class EpisodeListArgs implements NavArgs {
    public final Movie movie;

    public EpisodeListArgs(Movie movie) {
        this.movie = movie;
    }

    /** Read by NavArgsLazy. */
    public static EpisodeListArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(EpisodeListArgs.class.getClassLoader());
        if (!bundle.containsKey("movie")) {
            throw new IllegalArgumentException("Required argument \"movie\" is missing and does not have an android:nullable=\"false\" attribute.");
        }
        Movie movie = bundle.getParcelable("movie");
        if (movie == null) {
            throw new IllegalArgumentException("Argument \"movie\" is marked as non-null but was passed a null value.");
        }
        return new EpisodeListArgs(movie);
    }
}
