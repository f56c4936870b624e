/*
 * Gives callers typed access to the image view that ImageBinding maps, while the root goes to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes a single ImageView. LOCAL_FIELD_COUNT is 0, and 0 is also passed to ViewDataBinding.
 */
public abstract class ImageBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView imageView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * When ImageBinding builds this, rootView and imageView are the same object, because slot 0 is
   * passed for both.
   */
  public ImageBindingBase(@Nullable final Object bindingComponent,
      @NonNull final View rootView, final ImageView imageView) {
    super(bindingComponent, rootView, 0);
    this.imageView = imageView;
  }
}
