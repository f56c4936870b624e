/*
 * Lazily creates one of the two schedule adapters for a TvSchedulersFragment. Type 0 yields the
 * DateAdapter and any other type the ScheduleAdapter, each with its own ClickHandler bound to the
 * fragment.
 */
package app.schedule;

import app.tv.home.ClickHandler;

import com.evderen.android.tv.ui.schedulers.TvSchedulersFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScheduleAdapterFactory extends Lambda implements Function0 {
	public final int type;
	public final TvSchedulersFragment fragment;
	
	public ScheduleAdapterFactory(TvSchedulersFragment fragment, int type) {
		// Arity 0 to match Function0.
		super(0);
		this.type = type;
		this.fragment = fragment;
	}
	
	@Override
	public final Object invoke() {
		int i = type;
		TvSchedulersFragment f = this.fragment;
		ClickHandler listener;
		
		switch (i) {
			case 0:
				listener = new ClickHandler(5, f);
				return new DateAdapter(listener);
			default:
				listener = new ClickHandler(6, f);
				return new ScheduleAdapter(listener);
		}
	}
}
