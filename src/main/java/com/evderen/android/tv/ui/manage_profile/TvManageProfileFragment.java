/*
 * Runs the TV profile settings menu. It swaps the profile or change-password pane into the
 * container and tracks which one is shown through the view model's selectedTab field. After every
 * swap, updateSelectedTab repaints the two menu items' backgrounds to match. Sign-out is launched
 * as a SignOutAction with loading on. Loading is shown by the host TvActivity, when the host is
 * one, and focus is blocked on the menu meanwhile. setupViews always starts on the profile pane
 * with tab 1.
 */
package com.evderen.android.tv.ui.manage_profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import movies.home.BaseFragment;
import movies.home.HostActivity;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.TvActivity;
import com.evderen.data.bridge.ProfileSummary;

import coroutines.CoroutineLauncher;

import app.databinding.ProfileMenuBaseBinding;

import app.common.OwnerLambda;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import kotlin.Lazy;

import manageprofile.ObserveEventsAction;
import manageprofile.SignOutAction;
import manageprofile.TvInjectableFragment;

import app.profile.TvProfileFragment;

import kotlin.jvm.internal.Reflection;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;
import changepassword.TvChangePasswordFragment;

import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import util.Checks;
import util.LifecycleOwnerExt;

import androidx.databinding.ViewDataBinding;

public final class TvManageProfileFragment extends TvInjectableFragment<TvManageProfileViewModel, ProfileMenuBaseBinding> {

    /**
     * The owner lazy comes from OwnerLambda here rather than a plain lambda. The three producers
     * all share it.
     */
    public final ViewModelLazy viewModelLazy;

    public TvManageProfileFragment() {
        // One owner lazy shared by the store, factory and extras producers
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerLambda(11, this));
        this.viewModelLazy = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(TvManageProfileViewModel.class),
            new StoreOwnerProvider(ownerLazy, 10),
            new FactoryProvider(this, ownerLazy, 10),
            new CreationExtrasProvider(ownerLazy, 10)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tv_manage_profile;
    }

    @Override
    public void onButtonClick(int id) {
        if (id != R.id.buttonBack) {
            if (id != R.id.textChangePassword) {
                if (id != R.id.textManageProfile) {
                    if (id == R.id.textSignOut) {
                        TvManageProfileViewModel tvManageProfileViewModel = (TvManageProfileViewModel) this.viewModelLazy.getValue();
                        tvManageProfileViewModel.getClass();
                        // Sign-out runs with loading on, which shows the loader and blocks focus
                        // until the action finishes.
                        tvManageProfileViewModel.launchWithLoading(true, new SignOutAction(tvManageProfileViewModel, null));
                    }
                } else if (((TvManageProfileViewModel) this.viewModelLazy.getValue()).selectedTab != 1) {
                    FragmentManager parentFragmentManager = getParentFragmentManager();
                    parentFragmentManager.getClass();
                    FragmentTransaction fragmentTransaction = parentFragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container, new TvProfileFragment());
                    // commitAllowingStateLoss commits even after the state has been saved, at the
                    // cost that this swap may be lost when state is restored.
                    fragmentTransaction.commitAllowingStateLoss();
                    ((TvManageProfileViewModel) this.viewModelLazy.getValue()).selectedTab = 1;
                    // selectedTab must be set before this call, because updateSelectedTab reads it
                    // to pick the highlight.
                    updateSelectedTab();
                }
            } else if (((TvManageProfileViewModel) this.viewModelLazy.getValue()).selectedTab != 2) {
                FragmentManager parentFragmentManager2 = getParentFragmentManager();
                parentFragmentManager2.getClass();
                FragmentTransaction fragmentTransaction2 = parentFragmentManager2.beginTransaction();
                fragmentTransaction2.replace(R.id.container, new TvChangePasswordFragment());
                // Same commit rules as the profile swap.
                fragmentTransaction2.commitAllowingStateLoss();
                ((TvManageProfileViewModel) this.viewModelLazy.getValue()).selectedTab = 2;
                updateSelectedTab();
            }
        } else {
            BaseFragment.goBack(this);
        }
    }

    @Override
    public void observeEvents() {
        // Events are collected in the lifecycle scope and stop when that scope is cancelled.
        CoroutineLauncher.launch(LifecycleOwnerExt.getLifecycleScope(this), null, 0, new ObserveEventsAction(this, null), 3);
    }

    @Override
    public List<View> getFocusableViews(ViewDataBinding bindingHolder) {
        ProfileMenuBaseBinding profileMenuBaseBinding = (ProfileMenuBaseBinding) bindingHolder;
        View[] viewArr = new View[4];
        TextView textView = profileMenuBaseBinding.textManageProfile;
        Checks.checkNotNullExpressionValue(textView, "textManageProfile");
        viewArr[0] = textView;
        TextView textView2 = profileMenuBaseBinding.textChangePassword;
        Checks.checkNotNullExpressionValue(textView2, "textChangePassword");
        viewArr[1] = textView2;
        TextView textView3 = profileMenuBaseBinding.textSignOut;
        Checks.checkNotNullExpressionValue(textView3, "textSignOut");
        viewArr[2] = textView3;
        ImageView imageView = profileMenuBaseBinding.buttonBack;
        Checks.checkNotNullExpressionValue(imageView, "buttonBack");
        viewArr[3] = imageView;
        return Checks.asList(viewArr);
    }

    @Override
    public void setLoading(boolean loading) {
        // When the host is not a TvActivity, no loader is shown and only focus blocking applies.
        HostActivity hostActivity = getHostActivity();
        TvActivity tvActivity = null;
        if (hostActivity instanceof TvActivity) {
            tvActivity = (TvActivity) hostActivity;
        }
        if (tvActivity != null) {
            tvActivity.setLoading(loading);
        }
        View view = ((ProfileMenuBaseBinding) getBinding()).root;
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup != null) {
            // Block focus on child views while loading
            viewGroup.setDescendantFocusability(loading ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

    @Override
    public void setupViews() {
        // The profile pane is always placed into the container when the views are set up, and the
        // stored tab is set to match it.
        FragmentManager parentFragmentManager = getParentFragmentManager();
        parentFragmentManager.getClass();
        FragmentTransaction fragmentTransaction = parentFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, new TvProfileFragment());
        fragmentTransaction.commitAllowingStateLoss();
        ((ProfileMenuBaseBinding) getBinding()).textManageProfile.requestFocus();
        ((TvManageProfileViewModel) this.viewModelLazy.getValue()).selectedTab = 1;
        // The repaint comes after tab 1 is stored, so manage profile is drawn as selected.
        updateSelectedTab();
        ProfileSummary.bind(getBinding().root);
    }

    @Override
    public TvManageProfileViewModel getViewModel() {
        return (TvManageProfileViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Maps selectedTab to an index by subtracting 1. Tab 1 (index 0) highlights manage profile and
     * tab 2 (index 1) highlights change password. Any other value leaves both backgrounds as they
     * are, and the sign-out item is never highlighted.
     */
    public final void updateSelectedTab() {
        ProfileMenuBaseBinding profileMenuBaseBinding = (ProfileMenuBaseBinding) getBinding();
        int indexOf = ((TvManageProfileViewModel) this.viewModelLazy.getValue()).selectedTab - 1;
        if (indexOf == 0) {
            TextView textView = profileMenuBaseBinding.textManageProfile;
            textView.setBackgroundResource(R.drawable.background_selected_settings_item);
            TextView textView2 = profileMenuBaseBinding.textChangePassword;
            textView2.setBackgroundResource(R.drawable.background_settings_item);
        } else if (indexOf == 1) {
            TextView textView3 = profileMenuBaseBinding.textManageProfile;
            textView3.setBackgroundResource(R.drawable.background_settings_item);
            TextView textView4 = profileMenuBaseBinding.textChangePassword;
            textView4.setBackgroundResource(R.drawable.background_selected_settings_item);
        }
    }
}
