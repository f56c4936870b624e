/*
 * A Leanback presenter. onCreateViewHolder builds a focusable ImageCardView with a fixed poster
 * size. onBindViewHolder fills it from a ContinueWatch (its movie, with format_watched and the
 * episode number) or from a Movie (its year). onUnbindViewHolder clears the image when the card is
 * unbound.
 */
package movies.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import app.ui.model.ContinueWatch;

import coil.Coil;
import coil.request.ImageRequest;

import com.evderen.android.tv.R;
import com.evderen.domain.model.Movie;

/**
 * The card of a home row: a movie's poster with its name and year, or for a continue-watch entry
 * its movie's poster with the episode reached.
 */
public final class MoviePresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView card = new ImageCardView(parent.getContext());
        card.setFocusable(true);
        card.setFocusableInTouchMode(true);
        int width = parent.getResources().getDimensionPixelSize(R.dimen.dp_98) * 2;
        // Height keeps a 400:568 poster ratio; if dp_98 is 100 px, the width is 200 and the height
        // 200*568/400 = 284, using integer division.
        card.setMainImageDimensions(width, width * 568 / 400);
        card.setMainImageScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ImageCardView card = (ImageCardView) viewHolder.view;
        Movie movie;
        if (item instanceof ContinueWatch) {
            ContinueWatch continueWatch = (ContinueWatch) item;
            movie = continueWatch.movie;
            card.setContentText(card.getResources().getString(R.string.format_watched, continueWatch.episodeNumber));
        } else {
            movie = (Movie) item;
            card.setContentText(movie != null ? String.valueOf(movie.year) : null);
        }
        // A null movie from either branch keeps the content text that was just set, but leaves the
        // title and the image as they were.
        if (movie == null) {
            return;
        }
        card.setTitleText(movie.name);
        ImageView image = card.getMainImageView();
        Coil.imageLoader(image.getContext()).enqueue(new ImageRequest.Builder(image.getContext()).data(movie.poster).target(image).build());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ImageCardView card = (ImageCardView) viewHolder.view;
        // Clearing the image keeps a recycled card from showing its previous poster.
        card.setMainImage(null);
    }
}
