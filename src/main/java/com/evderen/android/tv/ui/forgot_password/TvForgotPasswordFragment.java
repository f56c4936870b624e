/*
 * Shows the TV forgot-password screen. The fragment creates its view model lazily, starts a
 * lifecycle-bound collector of that view model's state when data is loaded, and wires the title
 * and image clicks.
 */
package com.evderen.android.tv.ui.forgot_password;

import androidx.lifecycle.ViewModelLazy;

import com.evderen.android.tv.R;

import kotlin.jvm.functions.Function0;

import app.databinding.ForgotPasswordBaseBinding;

import kotlin.LazyKt;

import kotlin.Lazy;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

import movies.home.FragmentViewModel;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

import forgotpassword.ForgotClickListener;
import forgotpassword.ForgotPasswordCollector;
import forgotpassword.ViewModelFragment;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class TvForgotPasswordFragment extends ViewModelFragment<TvForgotPasswordViewModel, ForgotPasswordBaseBinding> {
    public final ViewModelLazy viewModelDelegate;
    public static final int REQUEST_CODE = 0;

    public TvForgotPasswordFragment() {
        // The fragment is its own owner, so the view model lives in this fragment's store and ends
        // with it.
        Function0 producerLambda = () -> this;
        // The owner lazy uses NONE mode with no locking, so it must be read from one thread only.
        Lazy lazyT = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, producerLambda);
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(TvForgotPasswordViewModel.class);
        StoreOwnerProvider storeOwnerProvider = new StoreOwnerProvider(lazyT, 3);
        CreationExtrasProvider creationExtrasProvider = new CreationExtrasProvider(lazyT, 3);
        FactoryProvider factoryProvider = new FactoryProvider(this, lazyT, 3);
        // The store owner, the factory and the creation extras all come from the same owner lazy.
        this.viewModelDelegate = new ViewModelLazy(orCreateKotlinClass, storeOwnerProvider, factoryProvider, creationExtrasProvider);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tv_forgot_password;
    }

    /**
     * Declared to return the base type, but it always returns the lazily created
     * TvForgotPasswordViewModel.
     */
    @Override
    public final FragmentViewModel getViewModel() {
        return (TvForgotPasswordViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void loadData() {
        // Runs in the lifecycle scope, so collection stops when the fragment's lifecycle ends.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ForgotPasswordCollector(this, null));
    }

    /**
     * The title and the image share one listener class with different selector values. Focus
     * starts in the email field.
     */
    @Override
    public final void setupViews() {
        ((ForgotPasswordBaseBinding) getBinding()).forgotTitle.setOnClickListener(new ForgotClickListener(this, 0));
        ((ForgotPasswordBaseBinding) getBinding()).forgotImage.setOnClickListener(new ForgotClickListener(this, 1));
        ((ForgotPasswordBaseBinding) getBinding()).emailEditText.requestFocus();
    }
}
