/*
 * Keeps typed references to the movie detail screen's views as public final fields, filled once in
 * the constructor and never changed afterwards. Eighteen of them arrive as constructor arguments
 * from the layout's generated binding and are stored as given. The remaining four are looked up
 * under root after the base constructor has run, so they exist only if the inflated layout holds
 * those ids.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.CustomButton;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of the movie detail screen (fragment_tv_movie_detail): its buttons, images, the related
 * list and the texts. The texts the layout's binding does not map (other name, status, release date,
 * episode count) are found under the root by id.
 */
public abstract class BindingBase extends ViewDataBinding {

    public final CustomButton buttonAddToWatchList;
    public final CustomButton buttonDub;
    public final CustomButton buttonMoreEpisode;
    public final CustomButton buttonPlayNow;
    public final CustomButton buttonRemoveFromContinue;
    public final CustomButton buttonSub;
    public final ImageView imageBack;
    public final ImageView imageBackdropMovie;
    public final ImageView imagePoster;
    public final ShimmerFrameLayout layoutMovieShimmer;
    public final RecyclerView recyclerRelated;
    public final TextView textGenres;
    public final TextView textName;
    public final TextView textOverview;
    public final TextView textQuality;
    public final TextView textRating;
    public final TextView textRatingType;
    public final TextView textYear;
    public final TextView textOtherName;
    public final TextView textStatus;
    public final TextView textReleaseDate;
    public final TextView textEpisodeCount;

    public BindingBase(Object bindingComponent, View root, CustomButton buttonAddToWatchList, CustomButton buttonDub,
            CustomButton buttonMoreEpisode, CustomButton buttonPlayNow, CustomButton buttonRemoveFromContinue,
            CustomButton buttonSub, ImageView imageBack, ImageView imageBackdropMovie, ImageView imagePoster,
            ShimmerFrameLayout layoutMovieShimmer, HorizontalGridView recyclerRelate, TextView textGenres,
            TextView textMovieName, TextView textOverview, TextView textQuality, TextView textRating,
            TextView textRatingType, TextView textYear) {
        // Zero tells ViewDataBinding that this binding observes no local observable fields, so no
        // change listeners are registered for it.
        super(bindingComponent, root, 0);
        this.buttonAddToWatchList = buttonAddToWatchList;
        this.buttonDub = buttonDub;
        this.buttonMoreEpisode = buttonMoreEpisode;
        this.buttonPlayNow = buttonPlayNow;
        this.buttonRemoveFromContinue = buttonRemoveFromContinue;
        this.buttonSub = buttonSub;
        this.imageBack = imageBack;
        this.imageBackdropMovie = imageBackdropMovie;
        this.imagePoster = imagePoster;
        this.layoutMovieShimmer = layoutMovieShimmer;
        // The argument is a HorizontalGridView but the field is typed as its superclass
        // RecyclerView, so users of the field see only RecyclerView methods unless they cast.
        this.recyclerRelated = recyclerRelate;
        this.textGenres = textGenres;
        // The field name differs from the argument: the view passed as textMovieName is exposed as
        // textName.
        this.textName = textMovieName;
        this.textOverview = textOverview;
        this.textQuality = textQuality;
        this.textRating = textRating;
        this.textRatingType = textRatingType;
        this.textYear = textYear;
        // findViewById returns null when no view under root has the id, so these four fields may
        // be null and must be checked before use.
        this.textOtherName = root.findViewById(R.id.textOtherName);
        this.textStatus = root.findViewById(R.id.textStatus);
        this.textReleaseDate = root.findViewById(R.id.textReleaseDate);
        this.textEpisodeCount = root.findViewById(R.id.textEpisodeCount);
    }
}
