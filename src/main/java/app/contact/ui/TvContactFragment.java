/*
 * Shows the TV contact screen, whose Telegram and Twitter buttons display a QR code when focused.
 * It holds the contact view model, created lazily through a ViewModelLazy, and the cached QR bytes
 * for each channel, which ContactFocusListener reads and checks for null. setupViews attaches one
 * listener per button, with the mode that selects its channel.
 */
package app.contact.ui;

import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.contact.TvContactViewModel;
import com.evderen.data.bridge.ContactHelper;

import app.common.OwnerLambda;

import app.databinding.ContactBaseBinding;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;

import movies.home.FragmentViewModel;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class TvContactFragment extends InjectableFragment<TvContactViewModel, ContactBaseBinding> {

  {
    // All three view model producers share this one lazy owner; NONE mode adds no locking, so it
    // must not be read from several threads at once.
    Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerLambda(2, this));

    KClass kClass = Reflection.getOrCreateKotlinClass(TvContactViewModel.class);
    StoreOwnerProvider storeProducer = new StoreOwnerProvider(lazy, 1);
    CreationExtrasProvider extrasProducer = new CreationExtrasProvider(lazy, 1);
    FactoryProvider factoryProducer = new FactoryProvider(this, lazy, 1);

    ViewModelLazy vm = new ViewModelLazy(kClass, storeProducer, factoryProducer, extrasProducer);
    viewModel = vm;
  }

  public static final int FIRST_TAB = 0;

  public final ViewModelLazy viewModel;

  /**
   * Null means no cached Telegram QR image, so focusing the Telegram button starts a load instead
   * of displaying bytes.
   */
  public byte[] telegramQrBytes;
  public byte[] twitterQrBytes;

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_tv_contact;
  }

  @Override
  public final FragmentViewModel getViewModel() {
    return (TvContactViewModel) viewModel.getValue();
  }

  @Override
  public final void setupViews() {
    ContactBaseBinding binding = (ContactBaseBinding) getBinding();
    // Mode 0 selects the Telegram branch of the listener; mode 1 below selects the Twitter branch.
    ContactFocusListener telegramListener = new ContactFocusListener(this, 0);
    View telegramButton = binding.telegramButton;
    telegramButton.setOnFocusChangeListener(telegramListener);
    ContactHelper.attach(telegramButton);
    ContactBaseBinding binding2 = (ContactBaseBinding) getBinding();
    binding2.twitterButton.setOnFocusChangeListener(new ContactFocusListener(this, 1));
  }
}
