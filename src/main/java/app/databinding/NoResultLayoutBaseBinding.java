package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import v0.BindingHolder;

/**
 * Base for the no-result layout, whose only kept view is the LinearLayout rootLayout.
 */
public abstract class NoResultLayoutBaseBinding extends BindingHolder {
  public static final int DEFAULT_VALUE;

  public final LinearLayout rootLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  public NoResultLayoutBaseBinding(Object bindingOwner, View root,
      LinearLayout rootLayout) {
    super(bindingOwner, root, 0);
    this.rootLayout = rootLayout;
  }
}
