/*
 * Tap handler for one day in the strip, created in DateViewHolder.bindDate with that holder and
 * the item bound at that moment.
 */
package app.schedule;


import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import app.ui.model.CalendarItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DateClickListener implements View.OnClickListener {
	public final DateViewHolder holder;
	public final CalendarItem item;
	public final DateAdapter fragment;
	
	public DateClickListener(DateAdapter fragment, DateViewHolder holder, CalendarItem item) {
		this.fragment = fragment;
		this.holder = holder;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		DateAdapter adapter = fragment;
		Intrinsics.checkNotNullParameter(adapter, "this$0");
		RecyclerView.ViewHolder h = holder;
		Intrinsics.checkNotNullParameter(h, "this$1");
		CalendarItem i = item;
		Intrinsics.checkNotNullParameter(i, "$item");
		// Move the selection and redraw the old and the new item
		int index = adapter.todayIndex;
		// The position is read at click time. For example, tapping row 3 while row 1 is selected
		// sets todayIndex to 3, then redraws rows 1 and 3, so only row 3 shows the selected
		// background.
		adapter.todayIndex = h.getBindingAdapterPosition();
		adapter.notifyItemChanged(index);
		adapter.notifyItemChanged(adapter.todayIndex);
		// The listener runs after the redraw requests, so it already sees the updated todayIndex.
		Function1 callback = adapter.listener;
		callback.invoke(i);
	}
}
