package com.evderen.android.tv.ui.forgot_password;

import app.user.UserFetchUseCase;

import flow.MutableStateFlow;
import flow.ReadOnlyFlow;

import util.Intrinsics;

import movies.home.FragmentViewModel;
import base.UiState;

import forgotpassword.ForgotPasswordStep;

import state.ColorConstants;

public final class TvForgotPasswordViewModel extends FragmentViewModel {
    public final MutableStateFlow forgotPasswordState;
    public final ReadOnlyFlow forgotPasswordFlow;
    public final UserFetchUseCase forgotPasswordUseCase;

    public TvForgotPasswordViewModel(UserFetchUseCase forgotPasswordUseCase) {
        Intrinsics.checkNotNullParameter(forgotPasswordUseCase, "forgotPasswordUseCase");
        this.forgotPasswordUseCase = forgotPasswordUseCase;
        // The state starts at ForgotPasswordStep.INIT, and forgotPasswordFlow wraps that same
        // state for reading. No work is launched here.
        MutableStateFlow create = ColorConstants.create(new UiState(ForgotPasswordStep.INIT));
        this.forgotPasswordState = create;
        this.forgotPasswordFlow = new ReadOnlyFlow(create);
    }
}
