package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import v0.f_2;

/**
 * Keeps no view fields. Only the root reaches the f_2 base.
 */
public abstract class RootBindingBase extends f_2 {
  public RootBindingBase(@Nullable final Object bindingComponent,
      @NonNull final View root) {
    super(bindingComponent, root, 0);
  }
}
