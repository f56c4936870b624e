package app.schedule;

import app.ui.model.CalendarItem;

import com.evderen.domain.model.Movie;

import com.evderen.android.tv.ui.schedulers.TvSchedulersFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScheduleAdapterFactory extends Lambda implements Function0 {
	public final int type;
	public final TvSchedulersFragment fragment;
	
	public ScheduleAdapterFactory(TvSchedulersFragment fragment, int type) {
		super(0);
		this.type = type;
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke() {
		// Type 0 builds the date strip, and any other type builds the schedule list, each with its
		// own ClickHandler.
		int i = type;
		TvSchedulersFragment f = this.fragment;
		Function1 listener;
		
		switch (i) {
			case 0:
				listener = item -> { f.onCalendarClick((CalendarItem) item); return Unit.INSTANCE; };
				return new DateAdapter(listener);
			default:
				listener = movie -> { f.onItemClick((Movie) movie); return Unit.INSTANCE; };
				return new ScheduleAdapter(listener);
		}
	}
}
