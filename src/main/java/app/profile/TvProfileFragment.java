/*
 * Profile screen fragment where the user picks an avatar and saves. The view model is resolved
 * lazily through a ViewModelLazy, and the avatar adapter is created on first use. initViews
 * attaches that adapter to the list and a click listener to the save button. observeViewModel
 * launches the state observation in this fragment's lifecycle scope, and those collectors feed the
 * same adapter. setFocusMode toggles the host's loading indicator and blocks focus on the form
 * while busy.
 */
package app.profile;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;

import app.common.OwnerLambda;

import app.databinding.AvatarPickerBinding;

import app.ui.listeners.NavigationClickListener;

import kotlinx.coroutines.BuildersKt;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.TvActivity;
import com.evderen.android.tv.ui.profile.TvProfileViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.LazyThreadSafetyMode;

import kotlin.coroutines.EmptyCoroutineContext;

import movies.home.HostActivity;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineStart;
import util.LifecycleOwnerExt;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

public final class TvProfileFragment extends HiltFragment<TvProfileViewModel, AvatarPickerBinding> {
   public final ViewModelLazy viewModel;
   public final Lazy avatarAdapter$delegate;
   public static final int NO_SELECTION = 0;

   public TvProfileFragment() {
      // One lazy owner is shared by the store, factory and extras providers, so all three resolve
      // the same owner; NONE means the lazy does no synchronization.
      Lazy owner$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerLambda(20, this));
      viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TvProfileViewModel.class), new StoreOwnerProvider(owner$delegate, 14), new FactoryProvider(this, owner$delegate, 14), new CreationExtrasProvider(owner$delegate, 14));
      // The default lazy builds the adapter once, on the first getAvatarAdapter call, and both
      // initViews and the collectors share it.
      avatarAdapter$delegate = LazyKt.lazy(AvatarAdapter::new);
   }

   public final AvatarAdapter getAvatarAdapter() {
      return (AvatarAdapter)avatarAdapter$delegate.getValue();
   }

   @Override
   public final TvProfileViewModel getViewModel() {
      // The first access creates or fetches the view model through the providers built in the
      // constructor.
      return (TvProfileViewModel)viewModel.getValue();
   }

   @Override
   public final int getLayoutId() {
      return R.layout.fragment_tv_profile;
   }

   @Override
   public final void observeViewModel() {
      // Launched without waiting; observeStates then runs in this fragment's lifecycle scope.
      BuildersKt.launch(LifecycleOwnerExt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> StateCollectContinuationKt.observeStates(this, continuation));
   }

   @Override
   public final void setFocusMode(boolean enabled) {
      HostActivity host = getHostActivity();
      // The loading indicator is toggled only when the host is a TvActivity; other hosts skip it.
      TvActivity activity = host instanceof TvActivity ? (TvActivity)host : null;

      if (activity != null) {
         activity.setLoading(enabled);
      }

      View root = ((AvatarPickerBinding)getBinding()).getRoot();
      // A root that is not a ViewGroup has no descendants to block, so the focus change is
      // skipped.
      ViewGroup group = root instanceof ViewGroup ? (ViewGroup)root : null;
      if (group != null) {
         // FOCUS_BLOCK_DESCENDANTS while enabled, otherwise FOCUS_BEFORE_DESCENDANTS.
         group.setDescendantFocusability(enabled ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_BEFORE_DESCENDANTS);
      }

   }

   /**
    * Reads getBinding, so the binding must already exist when this runs.
    */
   @Override
   public final void initViews() {
      ((AvatarPickerBinding)getBinding()).avatarList.setAdapter(getAvatarAdapter());
      ((AvatarPickerBinding)getBinding()).saveButton.setOnClickListener(new NavigationClickListener(5, this));
   }
}
