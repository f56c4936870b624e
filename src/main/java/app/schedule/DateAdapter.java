/*
 * Supplies the schedule's day strip. At construction it copies the calendar items and the selected
 * index from EvderenBridge, and each row is a DateViewHolder bound from the matching CalendarItem.
 * todayIndex is shared state: DateViewHolder reads it to choose the highlighted background, and
 * DateClickListener rewrites it on a tap before calling listener with the chosen item. Observers
 * registered as a ListChangeObserver are remembered so that release can detach the screen's one.
 */
package app.schedule;


import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DayDateBindingBase;

import app.tv.home.ClickHandler;

import app.ui.model.CalendarItem;

import com.evderen.android.tv.R;
import com.evderen.data.bridge.EvderenBridge;

import java.util.ArrayList;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.functions.Function1;

import listing.ListChangeObserver;
import kotlin.jvm.internal.Intrinsics;

public final class DateAdapter extends RecyclerView.Adapter {
	
	public DateAdapter(ClickHandler listener) {
		this.listener = listener;
		dates = new ArrayList();
		todayIndex = -1;
		// Index into dates of the highlighted day, read only once here; later bridge changes reach
		// the strip only through a new adapter.
		todayIndex = EvderenBridge.getScheduleTodayIndex();
		// Snapshot copy; nothing in this class refreshes the list from the bridge afterwards.
		dates.addAll(EvderenBridge.getScheduleCalendarItems());
	}
	
	@Override
	public final int getItemCount() {
		return dates.size();
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		DayDateBindingBase binding = (DayDateBindingBase) DataBindingUtil.inflate(inflater, R.layout.item_date, parent, false);
		
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
		return new DateViewHolder(this, binding);
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((DateViewHolder) holder).bindDate((CalendarItem) dates.get(position));
	}
	
	public int todayIndex;
	/**
	 * Called with the tapped CalendarItem; ScheduleAdapterFactory supplies a ClickHandler bound to
	 * the fragment.
	 */
	public final Function1 listener;
	public final ArrayList dates;

	/** The screen's observer of the strip; the adapter outlives the screen's view, so it is dropped with it. */
	private RecyclerView.AdapterDataObserver screenObserver;

	@Override
	public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
		super.registerAdapterDataObserver(observer);
		// Only the most recent ListChangeObserver is kept; any other observer is registered
		// normally and is never removed by release.
		if (observer instanceof ListChangeObserver) {
			screenObserver = observer;
		}
	}

	/** Called when the screen's view is destroyed: its observer stops watching the strip. */
	public final void release() {
		if (screenObserver != null) {
			unregisterAdapterDataObserver(screenObserver);
			screenObserver = null;
		}
	}
}
