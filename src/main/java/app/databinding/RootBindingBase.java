package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps no view fields. Only the root reaches the ViewDataBinding base.
 */
public abstract class RootBindingBase extends ViewDataBinding {
  public RootBindingBase(@Nullable final Object bindingComponent,
      @NonNull final View root) {
    super(bindingComponent, root, 0);
  }
}
