/*
 * Stores the avatar image, selected-state label and border view that AvatarSelectBinding maps as
 * public final fields. It passes the root to ViewDataBinding with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarSelectBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final View borderView;

  @NonNull
  public final TextView selectedText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public AvatarSelectBindingBase(@Nullable final Object bindingComponent,
      @NonNull final View decorView, final ImageView avatarImage, final TextView selectedText,
      final View borderView) {
    // The third argument 0 is the number of observed local fields, the same value as
    // LOCAL_FIELD_COUNT.
    super(bindingComponent, decorView, 0);
    this.avatarImage = avatarImage;
    this.selectedText = selectedText;
    this.borderView = borderView;
  }
}
