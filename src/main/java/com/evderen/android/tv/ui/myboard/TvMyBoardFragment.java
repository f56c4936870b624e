/*
 * Shows a TV board of four navigation buttons (history, settings, close and my profile) and routes
 * each click to a destination. The view model is created lazily through a ViewModelLazy. Its
 * store, factory and extras providers share one owner lazy. Both getViewModel and the profile
 * click read the view model through that delegate. The profile button asks the view model's login
 * check whether to open manage-profile or login.
 */
package com.evderen.android.tv.ui.myboard;

import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;

import androidx.databinding.ViewDataBinding;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.CustomButton;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

import app.databinding.NavButtonsBindingBase;

import app.common.OwnerLambda;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.evderen.request.AuthRepository;

import kotlin.collections.CollectionsKt;

import tvbase.BindingFragment;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.List;

public final class TvMyBoardFragment extends BindingFragment<TvMyBoardViewModel, NavButtonsBindingBase> {

    public final ViewModelLazy viewModel$delegate;

    public TvMyBoardFragment() {
        // The view model is scoped to this fragment and created on first access.
        OwnerLambda ownerProducer = new OwnerLambda(15, this);
        // The owner lazy is unsynchronized, so it must only be resolved from a single thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(TvMyBoardViewModel.class);
        StoreOwnerProvider storeProducer = new StoreOwnerProvider(owner, 13);
        CreationExtrasProvider extrasProducer = new CreationExtrasProvider(owner, 13);
        FactoryProvider factoryProducer = new FactoryProvider(this, owner, 13);
        viewModel$delegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final FragmentViewModel getViewModel() {
        return (TvMyBoardViewModel) viewModel$delegate.getValue();
    }

    @Override
    public final List getFocusableViews(ViewDataBinding holder) {
        NavButtonsBindingBase binding = (NavButtonsBindingBase) holder;
        // These four buttons are the whole list handed to the base class as focusable views, so a
        // new button on this layout is left out unless it is added here; history also gets initial
        // focus in requestInitialFocus.
        return CollectionsKt.listOf(new CustomButton[]{binding.buttonHistory, binding.buttonSettings, binding.buttonClose, binding.buttonMyProfile});
    }

    @Override
    public final void onButtonClick(int id) {
        // An id that matches none of the cases does nothing.
        switch (id) {
            case R.id.buttonClose:
                BaseFragment.navigateBack(this);
                break;
            case R.id.buttonHistory:
                navigate(R.id.goToHistory);
                break;
            case R.id.buttonMyProfile:
                // Login status is read from the auth repository at click time, so a login made
                // after this screen opened is seen: logged-in users go to manage profile, everyone
                // else to login.
                if (((AuthRepository) ((TvMyBoardViewModel) viewModel$delegate.getValue()).checkLoginUseCase.authRepository).isLoggedIn()) {
                    navigate(R.id.goToManageProfile);
                    break;
                } else {
                    navigate(R.id.goToLogin);
                    break;
                }
            case R.id.buttonSettings:
                navigate(R.id.goToSettings);
                break;
        }
    }

    @Override
    public final void requestInitialFocus() {
        ((NavButtonsBindingBase) getBinding()).buttonHistory.requestFocus();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tv_my_board;
    }
}
