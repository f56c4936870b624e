/*
 * Stores the icon ImageView and label TextView that IconLabelBinding maps as public final fields.
 * It passes the root to ViewDataBinding with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * The argument order is icon, then label; the subclass relies on it when it casts slots 2 and 1.
   */
  public IconLabelBindingBase(@Nullable final Object bindingComponent,
      @NonNull final View dataView, final ImageView iconImage, final TextView labelText) {
    super(bindingComponent, dataView, 0);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }
}
