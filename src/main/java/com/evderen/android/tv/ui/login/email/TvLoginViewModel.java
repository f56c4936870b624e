/*
 * Holds the email login use case and a state flow seeded with HomeEvent wrapping LoginState.INIT.
 * TvLoginFragment passes this instance, along with the trimmed credentials, into each LoginAction
 * it launches.
 */
package com.evderen.android.tv.ui.login.email;

import movies.home.FragmentViewModel;
import movies.home.HomeEvent;

import app.login.tv.LoginState;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.StateFlowKt;

import app.user.UserSearchUseCase;

import kotlin.jvm.internal.Intrinsics;

public final class TvLoginViewModel extends FragmentViewModel {
    public final UserSearchUseCase loginUseCase;
    public final MutableStateFlow state;

    public TvLoginViewModel(UserSearchUseCase loginUseCase) {
        Intrinsics.checkNotNullParameter(loginUseCase, "loginUseCase");
        this.loginUseCase = loginUseCase;
        this.state = StateFlowKt.MutableStateFlow(new HomeEvent(LoginState.INIT));
    }
}
