/*
 * Base for a detail row binding that stores one icon and five text views (title, subtitle, detail,
 * value and footer) in final fields set once by the constructor. The 0 given to the superclass
 * means no observable local fields. DEFAULT_VALUE is set to 0 in the static block.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final TextView valueText;

  public final TextView footerText;

  static {
    DEFAULT_VALUE = 0;
  }

  public ItemDetailBaseBinding(Object bindingOwner, View root,
      ImageView iconImage, TextView titleText, TextView subtitleText,
      TextView detailText, TextView valueText, TextView footerText) {
    super(bindingOwner, root, 0);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.valueText = valueText;
    this.footerText = footerText;
  }
}
