/*
 * Reacts to focus changes on the contact buttons of TvContactFragment, using mode to pick the
 * channel: 0 for Telegram, any other value for Twitter. On gaining focus with no cached QR bytes
 * for that channel, it either shows a "coming soon" message or launches a QrCodeLoadCoroutine on
 * the fragment's lifecycle scope with a URL, platform and icon resource. In every other case it
 * hands the fragment's cached bytes for that channel to Coil to draw into the qrImage view. The
 * fragment's telegramQrBytes and twitterQrBytes fields are the state shared between this listener
 * and the fragment.
 */
package app.contact.ui;

import android.view.View;
import android.widget.ImageView;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.contact.TvContactViewModel;

import kotlin.text.StringsKt;

import app.databinding.ContactBaseBinding;

import java.util.List;

import coil.Coil;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.collections.CollectionsKt;

import movies.home.BaseFragment;
import movies.home.StringResMessage;

import coil.ImageLoader;

import coil.request.ImageRequest;

public final class ContactFocusListener implements View.OnFocusChangeListener {
  public final TvContactFragment fragment;
  /**
   * Selects the branch in onFocusChange; TvContactFragment passes 0 for the Telegram button and 1
   * for the Twitter button.
   */
  public final int mode;

  public ContactFocusListener(TvContactFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    switch (mode) {
      case 0: {
        int tab = TvContactFragment.FIRST_TAB;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only a focus gain with nothing cached starts a load; losing focus, or regaining it once
        // bytes exist, goes to the display branch.
        if (hasFocus && fragment.telegramQrBytes == null) {
        Pair firstContact = (Pair) CollectionsKt.firstOrNull((List) ((TvContactViewModel) fragment.viewModel.getValue()).contactState.getValue());
        if (firstContact != null) {
          String telegramUrl = (String) firstContact.getSecond();
        }
        // The Telegram branch checks and uses a fixed invite string constant, not the value read
        // from the first contact entry above.
        if (("https://t.me/+exampleinvite" == null || StringsKt.isBlank("https://t.me/+exampleinvite"))) {
          BaseFragment.showMessage(fragment, new StringResMessage(R.string.label_coming_soon));
        } else {
          BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
          new QrCodeLoadCoroutine(fragment, "https://t.me/+exampleinvite", ContactPlatform.TELEGRAM, R.drawable.ic_telegram, null));
        }
        } else {
        // Coil decodes the byte array asynchronously and sets the result on the image view once
        // the request completes.
        ImageView imageView = ((ContactBaseBinding) fragment.getBinding()).qrImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageQR");
        byte[] bytes = fragment.telegramQrBytes;
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
        builder.data(bytes);
        builder.target(imageView);
        imageLoader.enqueue(builder.build());
        }
        break;
      }
      default: {
        int tab = TvContactFragment.FIRST_TAB;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (hasFocus && fragment.twitterQrBytes == null) {
        // The Twitter URL is the second element of the pair at index 1 of the contact list; a list
        // with fewer than two entries yields null here.
        Pair twitterContact = (Pair) CollectionsKt.getOrNull((List) ((TvContactViewModel) fragment.viewModel.getValue()).contactState.getValue(), 1);
        String twitterUrl = twitterContact == null ? null : (String) twitterContact.getSecond();
        // A missing, empty or whitespace-only URL shows the "coming soon" message instead of
        // loading.
        if (twitterUrl == null || StringsKt.isBlank(twitterUrl)) {
          BaseFragment.showMessage(fragment, new StringResMessage(R.string.label_coming_soon));
        } else {
          BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new QrCodeLoadCoroutine(fragment, twitterUrl, ContactPlatform.TWITTER, R.drawable.ic_twitter, null));
        }
        } else {
        ImageView imageView = ((ContactBaseBinding) fragment.getBinding()).qrImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageQR");
        byte[] bytes = fragment.twitterQrBytes;
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
        builder.data(bytes);
        builder.target(imageView);
        imageLoader.enqueue(builder.build());
        }
        break;
      }
    }
  }
}
