/*
 * Keeps the date and day-of-week TextViews as public final fields for DayDateBinding. It registers
 * the root with ViewDataBinding and watches no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

public abstract class DayDateBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dayOfWeekText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public DayDateBindingBase(@Nullable final Object bindingComponent,
      @NonNull final View dataView, final TextView dateText, final TextView dayOfWeekText) {
    // Passes 0 observed local fields, matching LOCAL_FIELD_COUNT.
    super(bindingComponent, dataView, 0);
    this.dateText = dateText;
    this.dayOfWeekText = dayOfWeekText;
  }
}
