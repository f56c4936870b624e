/*
 * Holds one day's schedule as ReleaseCalendar entries that mix episodes and time headers.
 * getItemViewType classifies each entry by its id. onCreateViewHolder inflates item_tv_calendar
 * for episodes or item_tv_calendar_time for headers, and onBindViewHolder hands the entry to
 * whichever holder kind it received. items starts empty and is filled from outside, and the
 * adapter must be notified after each change as RecyclerView requires.
 */
package app.schedule;


import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MovieDetailBaseBinding;
import app.databinding.TimeItemBaseBinding;

import app.tv.home.ClickHandler;

import app.ui.model.ReleaseCalendar;

import com.evderen.android.tv.R;

import java.util.ArrayList;

import movies.home.BindingViewHolder;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleAdapter extends RecyclerView.Adapter {
	public final ArrayList items;
	public final Function1 listener;
	
	public ScheduleAdapter(ClickHandler listener) {
		this.listener = listener;
		items = new ArrayList();
	}
	
	@Override
	public final int getItemCount() {
		return items.size();
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// The header layout is the default; only TYPE_EPISODE switches to the episode layout, so
		// any other view type gets a TimeViewHolder.
		int id = R.layout.item_tv_calendar_time;
		LayoutInflater inflater;
		BindingViewHolder binding;
		
		if (viewType == EpisodeViewHolder.TYPE_EPISODE) {
			id = R.layout.item_tv_calendar;
			inflater = LayoutInflater.from(parent.getContext());
			MovieDetailBaseBinding detailBinding = (MovieDetailBaseBinding) DataBindingUtil.inflate(inflater, id, parent, false);
			Intrinsics.checkNotNullExpressionValue(detailBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
			binding = new EpisodeViewHolder(this, detailBinding);
		} else {
			inflater = LayoutInflater.from(parent.getContext());
			TimeItemBaseBinding time = (TimeItemBaseBinding) DataBindingUtil.inflate(inflater, id, parent, false);
			Intrinsics.checkNotNullExpressionValue(time, "inflate(\n               \u2026, false\n                )");
			binding = new TimeViewHolder(time);
		}
		return binding;
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		boolean flag = holder instanceof EpisodeViewHolder;
		ArrayList items = this.items;
		
		// The holder's class, not the view type, picks the binder; the two agree because the
		// holder was created from getItemViewType for that position.
		if (flag) {
			((EpisodeViewHolder) holder).bindEpisode((ReleaseCalendar) items.get(position));
		}
		
		if (!(holder instanceof TimeViewHolder)) return;
		((TimeViewHolder) holder).bindTime((ReleaseCalendar) items.get(position));
	}
	
	// Entries with a positive id are episodes, the others time headers
	@Override
	public final int getItemViewType(int i) {
		// For example, id 42 gives TYPE_EPISODE (0), while id 0 or -3 gives 1, a time header.
		int type = 1;
		ArrayList items = this.items;
		long id = ((ReleaseCalendar) items.get(i)).id;
		final long v = 0;
		
		if (id > v) {
			type = EpisodeViewHolder.TYPE_EPISODE;
		} return type;
	}
}
