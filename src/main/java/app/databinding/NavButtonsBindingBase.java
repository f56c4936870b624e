/*
 * Exposes the close, history, profile and settings buttons that NavButtonsBinding maps as public
 * final CustomButton fields. It registers the root with ViewDataBinding without any observed
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evderen.android.tv.customviews.CustomButton;

import androidx.databinding.ViewDataBinding;

public abstract class NavButtonsBindingBase extends ViewDataBinding {
  @NonNull
  public final CustomButton buttonClose;

  @NonNull
  public final CustomButton buttonHistory;

  @NonNull
  public final CustomButton buttonMyProfile;

  @NonNull
  public final CustomButton buttonSettings;

  /**
   * The parameters run close, history, profile, settings; because all four share one type,
   * swapping two would compile and assign the wrong button.
   */
  public NavButtonsBindingBase(@Nullable final Object bindingComponent,
      @NonNull final View dataView, final CustomButton buttonClose,
      final CustomButton buttonHistory, final CustomButton buttonMyProfile,
      final CustomButton buttonSettings) {
    super(bindingComponent, dataView, 0);
    this.buttonClose = buttonClose;
    this.buttonHistory = buttonHistory;
    this.buttonMyProfile = buttonMyProfile;
    this.buttonSettings = buttonSettings;
  }
}
