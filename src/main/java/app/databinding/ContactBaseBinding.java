/*
 * Holds the contact screen's Telegram and Twitter buttons and its QR image for subclasses. The 0
 * passed to the superclass means no observable local fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.evderen.android.tv.customviews.CustomButton;

import androidx.databinding.ViewDataBinding;

public abstract class ContactBaseBinding extends ViewDataBinding {
  public final CustomButton telegramButton;

  public final CustomButton twitterButton;

  public final ImageView qrImage;

  public ContactBaseBinding(Object bindingOwner, View root,
      CustomButton telegramButton, CustomButton twitterButton,
      ImageView qrImage) {
    super(bindingOwner, root, 0);
    this.telegramButton = telegramButton;
    this.twitterButton = twitterButton;
    this.qrImage = qrImage;
  }
}
