/*
 * Holds final references to one ImageView and five TextViews. A subclass constructor fills them in
 * the parameter order declared here, and DEFAULT_VALUE is fixed at 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MovieDetailBaseBinding extends ViewDataBinding {

    /**
     * Because it is assigned in the static block rather than at its declaration, this is not a
     * constant variable in the Java sense, and other classes read the field at run time.
     */
    public static final int DEFAULT_VALUE;

    public final ImageView imageMovie;

    public final TextView textEpisode;

    public final TextView textMovieName;

    public final TextView textQuality;

    public final TextView textRating;

    public final TextView textRatingType;

    static {
        DEFAULT_VALUE = 0;
    }

    public MovieDetailBaseBinding(Object _bindingComponent, View _root, ImageView imageMovie,
            TextView textEpisode, TextView textMovieName, TextView textQuality,
            TextView textRating, TextView textRatingType) {
        // The 0 means ViewDataBinding observes no local fields for this binding.
        super(_bindingComponent, _root, 0);
        this.imageMovie = imageMovie;
        this.textEpisode = textEpisode;
        this.textMovieName = textMovieName;
        this.textQuality = textQuality;
        this.textRating = textRating;
        this.textRatingType = textRatingType;
    }
}
