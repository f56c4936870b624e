/*
 * Holds the state for code sign-in: the injected use case, a code string flow that starts empty,
 * and a login state flow seeded with HomeEvent wrapping LoginState.INIT.
 */
package com.evderen.android.tv.ui.login.code;

import movies.home.FragmentViewModel;
import movies.home.HomeEvent;

import app.tv.login.LoginState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.StateFlowKt;

import app.user.UserDetailUseCase;

import kotlin.jvm.internal.Intrinsics;

public final class TvCodeLoginViewModel extends FragmentViewModel {
    public final UserDetailUseCase loginWithCodeUseCase;
    public final MutableStateFlow code = StateFlowKt.MutableStateFlow("");
    public final MutableStateFlow loginState;

    public TvCodeLoginViewModel(UserDetailUseCase loginWithCodeUseCase) {
        Intrinsics.checkNotNullParameter(loginWithCodeUseCase, "loginWithCodeUseCase");
        this.loginWithCodeUseCase = loginWithCodeUseCase;
        this.loginState = StateFlowKt.MutableStateFlow(new HomeEvent(LoginState.INIT));
    }

    public StateFlow getCodeFlow() {
        // Callers get a read-only view, so only this class can write new code values.
        return FlowKt.asStateFlow(this.code);
    }
}
