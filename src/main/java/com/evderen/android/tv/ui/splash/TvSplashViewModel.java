/*
 * Holds the splash screen's use cases and state, and starts loading as soon as it is constructed.
 * The state flow starts as a HomeEvent wrapping SplashState.INIT. latestVersion and versionName
 * start as placeholder values rather than null. The constructor first stores every use case, then
 * launches SplashViewModelLoader with this instance.
 */
package com.evderen.android.tv.ui.splash;

import com.evderen.domain.model.LatestVersion;

import app.contact.ContactUsUseCase;

import app.net.timeout.MapperSettingFetcher;

import app.user.CheckLoginUseCase;
import app.user.FirstRunUseCase;
import app.user.UserListUseCase;

import splash.SplashState;
import app.splash.SplashViewModelLoader;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

import movies.home.FragmentViewModel;
import movies.home.HomeEvent;

import kotlinx.coroutines.flow.StateFlowKt;

public final class TvSplashViewModel extends FragmentViewModel {

    public final FirstRunUseCase checkFirstRunUseCase;

    public final CheckLoginUseCase checkLoginUseCase;

    public final ContactUsUseCase getContactUsUseCase;

    public final UserListUseCase getUserInfoUseCase;

    public final MapperSettingFetcher latestVersionUseCase;

    /**
     * As a StateFlow it always holds a value, so observers read the INIT event immediately on
     * collecting.
     */
    public final MutableStateFlow state;

    /**
     * A placeholder value, so the field is never null before it is assigned again.
     */
    public LatestVersion latestVersion = new LatestVersion("", 0, "", "", false);

    public String versionName = "";

    public TvSplashViewModel(FirstRunUseCase checkFirstRunUseCase, CheckLoginUseCase checkLoginUserCase, UserListUseCase getUserInfoUseCase, MapperSettingFetcher latestVersionUseCase, ContactUsUseCase getContactUsUseCase) {
        // Each check throws at once, naming the parameter, if a null is passed.
        Intrinsics.checkNotNullParameter(checkFirstRunUseCase, "checkFirstRunUseCase");
        Intrinsics.checkNotNullParameter(checkLoginUserCase, "checkLoginUserCase");
        Intrinsics.checkNotNullParameter(getUserInfoUseCase, "getUserInfoUseCase");
        Intrinsics.checkNotNullParameter(latestVersionUseCase, "latestVersionUseCase");
        Intrinsics.checkNotNullParameter(getContactUsUseCase, "getContactUsUseCase");
        this.checkFirstRunUseCase = checkFirstRunUseCase;
        this.checkLoginUseCase = checkLoginUserCase;
        this.getUserInfoUseCase = getUserInfoUseCase;
        this.latestVersionUseCase = latestVersionUseCase;
        this.getContactUsUseCase = getContactUsUseCase;
        // The state is set before the launch below, so the loader never sees an uninitialized
        // flow.
        this.state = StateFlowKt.MutableStateFlow(new HomeEvent(SplashState.INIT));
        // Runs last, after every field is assigned, because the loader receives this instance.
        FragmentViewModel.launch(this, (scope, continuation) -> new SplashViewModelLoader(this).load(continuation));
    }
}
