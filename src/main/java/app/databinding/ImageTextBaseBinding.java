/*
 * Base for bindings with a tick image and a text view, each stored once by the constructor.
 * DEFAULT_VALUE is fixed at 0 by the static initializer.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView tickImage;

  public final TextView textView;

  static {
    DEFAULT_VALUE = 0;
  }

  public ImageTextBaseBinding(Object bindingOwner, View root,
      ImageView tickImage, TextView textView) {
    super(bindingOwner, root, 0);
    this.tickImage = tickImage;
    this.textView = textView;
  }
}
