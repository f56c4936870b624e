/*
 * Shows the TV settings screen: it creates its view model on first use, embeds a contact fragment
 * in its container once, and shows the installed version name in a label. getFocusableViews lists
 * the views that take focus, and onViewClick routes clicks by view id. The view model comes from a
 * ViewModelLazy whose store, factory and creation extras all come from one lazily resolved owner.
 */
package com.evderen.android.tv.ui.settings;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import ui.base.BaseInjectFragment;

import com.evderen.android.tv.R;
import com.evderen.data.bridge.UpdateChecker;

import movies.home.FragmentViewModel;
import movies.home.BaseFragment;

import app.databinding.SettingsBaseBinding;

import app.common.OwnerLambda;

import kotlin.Lazy;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

import kotlin.jvm.internal.Reflection;

import app.contact.ui.TvContactFragment;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.ViewDataBinding;

import java.util.List;

public final class TvSettingsFragment extends BaseInjectFragment<TvSettingsViewModel, SettingsBaseBinding> {

    /**
     * Resolves the view model on the first getValue call and returns that same instance on later
     * calls.
     */
    public final ViewModelLazy viewModelDelegate;

    public TvSettingsFragment() {
        // NONE computes the owner without locking, so it assumes a single accessing thread; the
        // three providers below share this one Lazy, so they all see the same owner.
        Lazy ownerProvider = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerLambda(24, this));
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TvSettingsViewModel.class), new StoreOwnerProvider(ownerProvider, 18), new FactoryProvider(this, ownerProvider, 18), new CreationExtrasProvider(ownerProvider, 18));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tv_settings;
    }

    @Override
    public final FragmentViewModel getViewModel() {
        // The first call creates the view model through the delegate; later calls return the
        // cached one.
        return (TvSettingsViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onViewReady() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Adds the child only when the container is empty, so a restored child fragment is not
        // added a second time after recreation.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
            beginTransaction.add(R.id.container, new TvContactFragment());
            // Commits even if the fragment state is already saved; the transaction may then be
            // lost instead of IllegalStateException being thrown.
            beginTransaction.commitAllowingStateLoss();
        }
        SettingsBaseBinding binding = (SettingsBaseBinding) getBinding();
        int i = R.string.label_version;
        // The installed version name is the single format argument of label_version.
        Object[] fArr = {UpdateChecker.installedVersionName()};
        binding.settingsTextExit.setText(getResources().getString(i, fArr));
        // Gives the user menu label the initial focus once the view is ready.
        binding.settingsTextUserMenu.requestFocus();
    }

    @Override
    public final List<View> getFocusableViews(ViewDataBinding holder) {
        SettingsBaseBinding viewBinding = (SettingsBaseBinding) holder;
        TextView textExitOnStream = viewBinding.settingsTextContact;
        Intrinsics.checkNotNullExpressionValue(textExitOnStream, "textExitOnStream");
        ImageView buttonBack = viewBinding.settingsImage;
        Intrinsics.checkNotNullExpressionValue(buttonBack, "buttonBack");
        // The contact text comes first and the image second; both are checked for null before the
        // list is built.
        return CollectionsKt.listOf(new View[]{textExitOnStream, buttonBack});
    }

    @Override
    public final void onViewClick(int viewId) {
        // Matches the clicked view id against two ids; any other id does nothing.
        if (viewId == R.id.buttonBack) {
            BaseFragment.navigateBack(this);
        } else if (viewId == R.id.textExitOnStream) {
            Activity activity = getActivity();
            // getActivity is null once the fragment is detached, and then the click is ignored.
            if (activity != null) {
                // With true, the whole task goes to the background even when this activity is not
                // the task's root.
                activity.moveTaskToBack(true);
            }
        }
    }
}
