/*
 * Base for the no-result layout binding, holding its root LinearLayout. inflate inflates
 * layout_no_result through inflateInternal and returns the binding that data binding builds for
 * it. Callers, including an enclosing screen binding, see that binding as this base type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class NoResultLayoutBaseBinding extends ViewDataBinding {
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

  public static NoResultLayoutBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return ViewDataBinding.inflateInternal(inflater, com.evderen.android.tv.R.layout.layout_no_result, parent,
        attachToParent, null);
  }
}
