/*
 * Shows the TV welcome screen's two buttons and turns their clicks into navigation: the watch
 * button records acceptance in WelcomePrefs and then goes to the host, while sign-in goes to
 * login. The view model comes from a ViewModelLazy whose providers all share one lazy reference to
 * this fragment.
 */
package com.evderen.android.tv.ui.welcome;

import androidx.lifecycle.ViewModelLazy;

import androidx.databinding.ViewDataBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.databinding.WelcomeBaseBinding;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.CustomButton;
import com.evderen.data.bridge.WelcomePrefs;

import app.tv.fragments.TvInjectableFragment;


import java.util.List;


import movies.home.FragmentViewModel;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.collections.CollectionsKt;

public final class TvWelcomeFragment extends TvInjectableFragment<TvWelcomeViewModel, WelcomeBaseBinding> {
    public final ViewModelLazy viewModel;

    public TvWelcomeFragment() {
        // The lazy owner just returns this fragment, and the store, extras and factory providers
        // read it from here.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(TvWelcomeViewModel.class);
        StoreOwnerProvider storeProducer = new StoreOwnerProvider(owner, 22);
        CreationExtrasProvider extrasProducer = new CreationExtrasProvider(owner, 22);
        FactoryProvider factoryProducer = new FactoryProvider(this, owner, 22);
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final FragmentViewModel getViewModel() {
        // The first getValue call creates the view model through the providers; later calls return
        // the same instance.
        return (TvWelcomeViewModel) this.viewModel.getValue();
    }

    @Override
    public final List getFocusableViews(ViewDataBinding holder) {
        WelcomeBaseBinding binding = (WelcomeBaseBinding) holder;
        // Watch comes before sign-in in this list.
        return CollectionsKt.listOf(new CustomButton[]{binding.buttonWatch, binding.buttonSignIn});
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tv_welcome;
    }

    @Override
    public final void onViewClick(int id) {
        // Any id other than these two buttons falls through and does nothing.
        if (id != R.id.buttonWatch) {
            if (id == R.id.buttonSignIn) {
                navigate(R.id.goToLogin);
            }
        } else {
            // Acceptance is saved before navigating away.
            WelcomePrefs.setAccepted(getContext());
            navigate(R.id.goToHost);
        }
    }

    @Override
    public final void setupObservers() {
    }
}
