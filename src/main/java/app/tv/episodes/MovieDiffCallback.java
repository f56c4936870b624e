package app.tv.episodes;

import com.evderen.domain.model.Movie;

import androidx.recyclerview.widget.DiffUtil;

import ma.a1_2;

/**
 * Kinds 2 and 3 hand both whole movies to the comparison. Any other kind, such as 0 in
 * EpisodeAdapter and 1 in TabAdapter, compares only the listed fields.
 */
public final class MovieDiffCallback extends DiffUtil.ItemCallback<Movie> {
    public final int kind;

    public MovieDiffCallback(int kind) {
        this.kind = kind;
    }

    public final boolean areContentsTheSame(Movie movie, Movie movie2) {
        switch (this.kind) {
            case 2:
                return a1_2.e(movie, movie2);
            case 3:
                return a1_2.e(movie, movie2);
            default:
                return a1_2.e(movie.name, movie2.name) && a1_2.e(movie.slug, movie2.slug) && a1_2.e(movie.status, movie2.status) && a1_2.e(movie.getLabel(), movie2.getLabel()) && a1_2.e(movie.rating, movie2.rating) && a1_2.e(movie.description, movie2.description);
        }
    }

    /**
     * Every kind treats items as the same only when their ids match.
     */
    public final boolean areItemsTheSame(Movie movie, Movie movie2) {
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
