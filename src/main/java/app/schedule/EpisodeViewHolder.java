/*
 * Binds an episode row of the schedule list from a ReleaseCalendar: the episode number through a
 * format string, then the movie's name, rating type, quality, rating, poster and watch-list badge,
 * and finally a click listener. Every movie-derived text falls back to null when the item has no
 * movie, so a row can still be drawn without one. Coil loads the poster asynchronously into the
 * image view, and a tap goes to an ActionClickListener holding the item and this adapter.
 */
package app.schedule;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding.MovieDetailBaseBinding;

import app.ui.listeners.ActionClickListener;

import app.ui.model.ReleaseCalendar;

import com.evderen.android.tv.R;
import com.evderen.domain.model.Movie;

import movies.home.BindingViewHolder;

import coil.Coil;
import coil.ImageLoader;

import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeViewHolder extends BindingViewHolder {
	
	/**
	 * View type that ScheduleAdapter.getItemViewType returns for entries with a positive id; type
	 * 1 selects TimeViewHolder instead.
	 */
	public static final int TYPE_EPISODE = 0;
	public final MovieDetailBaseBinding binding;
	public final ScheduleAdapter adapter;
	
	public EpisodeViewHolder(ScheduleAdapter adapter, MovieDetailBaseBinding binding) {
		super(binding);
		this.adapter = adapter;
		this.binding = binding;
	}
	
	@Override
	public final void bind(Object type) {
		bindEpisode((ReleaseCalendar) type);
	}
	
	public final void bindEpisode(ReleaseCalendar c) {
		
		Intrinsics.checkNotNullParameter(c, "item");
		MovieDetailBaseBinding binding = this.binding;
		
		TextView episode = binding.textEpisode;
		Resources resources = itemView.getResources();
		// The episode number fills the placeholder of format_episodes.
		String text = resources.getString(R.string.format_episodes, c.episodeNumber);
		episode.setText(text);
		
		Movie v = c.movie;
		TextView title = binding.textMovieName;
		String title2;
		
		if (v != null) {
			title2 = v.name;
		} else {
			title2 = null;
		}
		title.setText(title2);
		
		TextView ratingTypeView = binding.textRatingType;
		String type;
		
		if (v != null) {
			type = v.ratingType;
		} else {
			type = null;
		}
		ratingTypeView.setText(type);
		
		TextView quality = binding.textQuality;
		String quality2;
		
		if (v != null) {
			quality2 = v.quality;
		} else {
			quality2 = null;
		}
		quality.setText(quality2);
		
		TextView rating = binding.textRating;
		Double d;
		
		if (v != null) {
			d = Double.valueOf(v.rating);
		} else {
			d = null;
		}
		rating.setText(String.valueOf(d));
		
		ImageView poster = binding.imageMovie;
		Intrinsics.checkNotNullExpressionValue(poster, "imageMovie");
		String url;
		
		if (v != null) {
			url = v.poster;
		} else {
			url = null;
		}
		Object data = url;
		// Load the poster asynchronously into the image view
		ImageLoader imageLoader = Coil.imageLoader(poster.getContext());
		Context context = poster.getContext();
		ImageRequest.Builder builder = new ImageRequest.Builder(context);
		builder.data(data);
		// Targeting the view ties the request to it in Coil, so rebinding this recycled holder
		// replaces the earlier load.
		builder.target(poster);
		imageLoader.enqueue(builder.build());
		
		// A title on this device's watch list carries the My List badge.
		binding.getRoot().findViewById(R.id.textMyList).setVisibility(v != null && v.inWatchList ? View.VISIBLE : View.GONE);
		
		// A new listener is made on every bind, so a recycled row always reports the item it now
		// shows.
		ActionClickListener clickListener = new ActionClickListener(c, 9, adapter);
		View root = binding.getRoot();
		root.setOnClickListener(clickListener);
	}
}
