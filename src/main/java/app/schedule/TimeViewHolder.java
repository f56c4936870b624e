/*
 * Shows the time header of the schedule list by turning a ReleaseCalendar's datetime string into a
 * two-digit hour and minute label.
 */
package app.schedule;

import android.widget.TextView;

import app.databinding.TimeItemBaseBinding;

import app.ui.model.ReleaseCalendar;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import movies.home.BindingViewHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TimeViewHolder extends BindingViewHolder {
	public final TimeItemBaseBinding binding;
	
	public TimeViewHolder(TimeItemBaseBinding binding) {
		super(binding);
		this.binding = binding;
	}
	
	@Override
	public final void bind(java.lang.Object type) {
		bindTime((ReleaseCalendar) type);
	}
	
	public final void bindTime(ReleaseCalendar item) {
		Intrinsics.checkNotNullParameter(item, "item");
		TextView label = this.binding.textTime;
		String datetime = item.datetime;
		
		if (datetime == null) {
			// A null datetime stays null, so the label is cleared instead of showing N/A.
			datetime = null;
			
		} else {
			
			// Blank or unparsable times are shown as "N/A"
			if (!StringsKt.isBlank(datetime)) {
				
				try {
					// The pattern requires milliseconds, so a string without them fails to parse
					// and ends in the catch as N/A.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS",
					                                               Locale.ENGLISH);
					format.setTimeZone(TimeZone.getTimeZone("en"));
					Date date = format.parse(datetime);
					
					if (date != null) {
						// The hour and minute are read in the device's default time zone, not the
						// zone set on the parser.
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(date);
						int hour = calendar.get(Calendar.HOUR_OF_DAY);
						Object[] objectArray = new Object[] { Integer.valueOf(hour), Integer.valueOf(calendar.get(Calendar.MINUTE)) };
						// Zero-padded; for example, hour 9 and minute 5 give "09:05".
						datetime = String.format("%02d:%02d", Arrays.copyOf(objectArray, 2));
						Intrinsics.checkNotNullExpressionValue(datetime, "format(...)");
						
					} else {
						datetime = "N/A";
					}
					
				} catch (Exception ignore) {
					datetime = "N/A";
				}
				
			} else {
				datetime = "N/A";
			}
		}
		
		label.setText(datetime);
	}
}
