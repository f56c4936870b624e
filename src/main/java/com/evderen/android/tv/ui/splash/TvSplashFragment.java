/*
 * Runs the TV splash screen, which starts its loading work and animates the splash image.
 * loadInitialData launches a starter coroutine in the fragment's lifecycle scope and, separately,
 * asks the view model to load through a polling task, so both run concurrently. onViewReady
 * rotates the splash image at constant speed and hands the image to SplashLoader. The view model
 * is created on first use through a ViewModelLazy whose owner is the fragment itself.
 */
package com.evderen.android.tv.ui.splash;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.ViewModelLazy;

import com.evderen.android.tv.R;
import com.evderen.data.bridge.SplashLoader;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import app.databinding.SplashBaseBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

import kotlin.jvm.internal.Reflection;

import splash.BaseSplashFragment;
import app.splash.SplashFragmentStarter;
import app.splash.SplashPollingTask;

import androidx.lifecycle.LifecycleOwnerKt;

public final class TvSplashFragment extends BaseSplashFragment<TvSplashViewModel, SplashBaseBinding> {

    public final ViewModelLazy viewModelDelegate;

    public TvSplashFragment() {
        // The owner is this fragment, so the view model is scoped to the fragment.
        Lazy ownerProvider = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TvSplashViewModel.class), new StoreOwnerProvider(ownerProvider, 19), new FactoryProvider(this, ownerProvider, 19), new CreationExtrasProvider(ownerProvider, 19));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tv_splash;
    }

    @Override
    public final void loadInitialData() {
        // The lifecycle scope cancels this coroutine when the fragment's lifecycle is destroyed;
        // DEFAULT schedules it right away.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SplashFragmentStarter(this).start(continuation));
        TvSplashViewModel viewModel = getViewModel();
        // The polling task gets the view model itself, so it runs against the same instance that
        // starts the load.
        viewModel.load(true, (scope, continuation) -> new SplashPollingTask(viewModel).run(continuation));
    }

    @Override
    public final void onViewReady() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_rotate);
        // Keeps the final rotation applied after the animation ends instead of snapping back.
        animation.setFillAfter(true);
        // Replaces any interpolator set by the resource, so the image turns at a constant speed.
        animation.setInterpolator(new LinearInterpolator());
        View splashImage = ((SplashBaseBinding) getBinding()).splashImage;
        splashImage.startAnimation(animation);
        SplashLoader.attachHint(splashImage);
    }

    @Override
    public final TvSplashViewModel getViewModel() {
        return (TvSplashViewModel) this.viewModelDelegate.getValue();
    }
}
