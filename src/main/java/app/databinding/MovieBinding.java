/*
 * Holds typed references to the home movie preview's views, set once in the constructor from the
 * generated binding's arguments. Several fields are named differently from their arguments:
 * progressContinueWatch becomes progressBar, textContinueWatchInfo becomes continueText and
 * textGenres becomes textGenre. The static inflate builds a binding straight from the layout
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.evderen.android.tv.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Binding of the home screen's movie preview (layout_movie_preview_home): the backdrop, the movie's
 * texts, the continue-watch group and the row list.
 */
public abstract class MovieBinding extends ViewDataBinding {

    public final Group groupContinueWatchInfo;
    public final ImageView imageBackdropMovie;
    public final ImageView imagePoster;
    public final LinearLayout layoutMovieInfo;
    public final ProgressBar progressBar;
    public final DpadRecyclerView recyclerMovie;
    public final TextView continueText;
    public final TextView textGenre;
    public final TextView textMovieName;
    public final TextView textOverview;
    public final TextView textQuality;
    public final TextView textRating;
    public final TextView textYear;

    public MovieBinding(Object bindingComponent, View root, Group groupContinueWatchInfo, ImageView imageBackdropMovie,
            ImageView imagePoster, LinearLayout layoutMovieInfo, ProgressBar progressContinueWatch,
            DpadRecyclerView recyclerMovie, TextView textContinueWatchInfo, TextView textGenres, TextView textMovieName,
            TextView textOverview, TextView textQuality, TextView textRatingType, TextView textYear) {
        // Zero local observable fields, so the binding registers no change listeners of its own.
        super(bindingComponent, root, 0);
        this.groupContinueWatchInfo = groupContinueWatchInfo;
        this.imageBackdropMovie = imageBackdropMovie;
        this.imagePoster = imagePoster;
        this.layoutMovieInfo = layoutMovieInfo;
        this.progressBar = progressContinueWatch;
        this.recyclerMovie = recyclerMovie;
        this.continueText = textContinueWatchInfo;
        this.textGenre = textGenres;
        this.textMovieName = textMovieName;
        this.textOverview = textOverview;
        this.textQuality = textQuality;
        // textRating holds the view passed as textRatingType; the constructor takes no separate
        // rating view.
        this.textRating = textRatingType;
        this.textYear = textYear;
    }

    public static MovieBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflateInternal is generic, so its result becomes a MovieBinding by type inference; the
        // null binding component makes DataBinding use its default one, and attachToParent decides
        // whether the inflated root is added to parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_movie_preview_home, parent, attachToParent, null);
    }
}
