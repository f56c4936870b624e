/*
 * Holds the registration use case and a register state flow that starts as a HomeEvent wrapping
 * LoginState.INIT. The fragment launches RegisterContinuation on this view model and passes the
 * view model in as an argument.
 */
package com.evderen.android.tv.ui.register;

import movies.home.FragmentViewModel;
import movies.home.HomeEvent;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlowKt;

import app.login.tv.LoginState;

import app.user.UserUpdateUseCase;

public final class TvRegisterViewModel extends FragmentViewModel {
    public final UserUpdateUseCase registerUseCase;
    public final MutableStateFlow registerState;

    public TvRegisterViewModel(UserUpdateUseCase registerUseCase) {
        Intrinsics.checkNotNullParameter(registerUseCase, "registerUseCase");
        this.registerUseCase = registerUseCase;
        this.registerState = StateFlowKt.MutableStateFlow(new HomeEvent(LoginState.INIT));
    }
}
