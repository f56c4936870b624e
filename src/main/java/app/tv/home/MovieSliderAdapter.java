/*
 * List adapter for the home movie slider: it inflates item_slider_movie rows and wraps each in a
 * kind-0 SliderViewHolder, which reads the handlers stored here when it binds a movie.
 */
package app.tv.home;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.evderen.android.tv.R;

import app.databinding.MovieItemBaseBinding;

import app.tv.episodes.MovieDiffCallback;
import movies.home.BaseListAdapter;
import movies.home.BaseViewHolder;
import androidx.databinding.ViewDataBinding;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the movie slider on the TV home screen.
 */
public final class MovieSliderAdapter extends BaseListAdapter {
	public static final MovieDiffCallback DIFF_CALLBACK = new MovieDiffCallback(2);
	public final Function1 movieClickHandler;
	/**
	 * Called by FocusAnimationListener with the row's movie each time a slider item gains focus.
	 */
	public final Function1 movieFocusHandler;

	public MovieSliderAdapter(ClickHandler movieClickHandler, ClickHandler movieFocusHandler) {
		super(DIFF_CALLBACK);
		this.movieClickHandler = movieClickHandler;
		this.movieFocusHandler = movieFocusHandler;
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(LayoutInflater layoutInflater, RecyclerView parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// attachToRoot is false because RecyclerView attaches the row view to its parent itself.
		final MovieItemBaseBinding binding = (MovieItemBaseBinding) ViewDataBinding.inflateInternal(layoutInflater,
				R.layout.item_slider_movie, parent, false, null);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
		return new SliderViewHolder(this, binding);
	}
}
