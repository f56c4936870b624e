package app.tv.episodes;

import com.evderen.domain.model.Movie;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kinds 2 and 3 hand both whole movies to the comparison; any other kind compares movies by the
 * listed fields. Items that are not movies, such as the episodes of kind 0 (EpisodeAdapter) and
 * the range titles of kind 1 (TabAdapter), compare whole.
 */
public final class MovieDiffCallback extends DiffUtil.ItemCallback<Object> {
    public final int kind;

    public MovieDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean areContentsTheSame(Object item, Object item2) {
        // Only movies compare field by field; the other lists' items (episodes, range titles, tracks, avatars) compare whole.
        if (!(item instanceof Movie) || !(item2 instanceof Movie)) return Intrinsics.areEqual(item, item2);
        Movie movie = (Movie) item, movie2 = (Movie) item2;
        switch (this.kind) {
            case 2:
                return Intrinsics.areEqual(movie, movie2);
            case 3:
                return Intrinsics.areEqual(movie, movie2);
            default:
                return Intrinsics.areEqual(movie.name, movie2.name) && Intrinsics.areEqual(movie.slug, movie2.slug) && Intrinsics.areEqual(movie.status, movie2.status) && Intrinsics.areEqual(movie.getEpisodeText(), movie2.getEpisodeText()) && Double.compare(movie.rating, movie2.rating) == 0 && Intrinsics.areEqual(movie.description, movie2.description);
        }
    }

    /**
     * Every kind treats items as the same only when their ids match.
     */
    @Override
    public final boolean areItemsTheSame(Object item, Object item2) {
        if (!(item instanceof Movie) || !(item2 instanceof Movie)) return Intrinsics.areEqual(item, item2);
        Movie movie = (Movie) item, movie2 = (Movie) item2;
        switch (this.kind) {
            case 2:
                return movie.id == movie2.id;
            case 3:
                return movie.id == movie2.id;
            default:
                return movie.id == movie2.id;
        }
    }
}
