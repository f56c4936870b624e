/*
 * Holds the forgot-password use case and the screen's state as a mutable state flow with a
 * read-only view. The state starts as a HomeEvent that wraps LoginState.INIT.
 */
package com.evderen.android.tv.ui.forgot_password;

import app.user.UserFetchUseCase;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.internal.Intrinsics;

import movies.home.FragmentViewModel;
import movies.home.HomeEvent;

import app.login.tv.LoginState;

import kotlinx.coroutines.flow.StateFlowKt;

public final class TvForgotPasswordViewModel extends FragmentViewModel {
    public final MutableStateFlow forgotPasswordState;
    public final StateFlow forgotPasswordFlow;
    public final UserFetchUseCase forgotPasswordUseCase;

    public TvForgotPasswordViewModel(UserFetchUseCase forgotPasswordUseCase) {
        Intrinsics.checkNotNullParameter(forgotPasswordUseCase, "forgotPasswordUseCase");
        this.forgotPasswordUseCase = forgotPasswordUseCase;
        // Collectors receive this initial INIT event before any request has run.
        MutableStateFlow create = StateFlowKt.MutableStateFlow(new HomeEvent(LoginState.INIT));
        this.forgotPasswordState = create;
        // A read-only view over the same flow, so values set on forgotPasswordState show up here.
        this.forgotPasswordFlow = FlowKt.asStateFlow(create);
    }
}
