/*
 * Draws one day of the date strip: the weekday, a "month date" text, a background, and a fresh
 * DateClickListener for the item. The background is selected or plain depending on whether this
 * holder's position matches the adapter's todayIndex.
 */
package app.schedule;

import android.view.View;
import android.widget.TextView;

import app.databinding.DayDateBindingBase;

import app.ui.model.CalendarItem;

import com.evderen.android.tv.R;

import movies.home.BindingViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class DateViewHolder extends BindingViewHolder {
	public final DayDateBindingBase binding;
	public final DateAdapter adapter;
	
	public DateViewHolder(DateAdapter adapter, DayDateBindingBase binding) {
		super(binding);
		this.adapter = adapter;
		this.binding = binding;
	}
	
	@Override
	public final void bind(Object obj) {
		CalendarItem item = (CalendarItem) obj;
		bindDate(item);
	}
	
	public final void bindDate(CalendarItem item) {
		Intrinsics.checkNotNullParameter(item, "item");
		DayDateBindingBase binding = this.binding;
		TextView dayOfWeek = binding.dayOfWeekText;
		dayOfWeek.setText(item.dayOfWeek);
		// Joins month text and date with one space; for example, monthText X and date Y give "X
		// Y".
		StringBuilder builder = new StringBuilder();
		builder.append(item.monthText);
		builder.append(" ");
		builder.append(item.date);
		String result = builder.toString();
		TextView date = binding.dateText;
		date.setText(result);
		
		// Uses the binding position, so after a selection change each of the two rebound rows
		// recomputes its own background.
		int index = getBindingAdapterPosition();
		DateAdapter adapter = this.adapter;
		int i = adapter.todayIndex;
		int icon = R.drawable.background_calendar;
		
		if (index == i) {
			icon = R.drawable.background_calendar_selected;
		}
		
		View root = binding.getRoot();
		root.setBackgroundResource(icon);
		
		DateClickListener clickListener = new DateClickListener(adapter, this, item);
		root.setOnClickListener(clickListener);
		// Applies the text changes now rather than on the next frame, so a recycled row does not
		// briefly show the previous day.
		binding.executePendingBindings();
	}
}
