package com.evderen.android.tv.ui.register;

import movies.home.FragmentViewModel;
import core.UiState;

import flow.MutableValueFlow;

import runtime.RuntimeHelpers;

import state.ColorConstants;

import tvregister.RegisterState;

import app.user.UserUpdateUseCase;

public final class TvRegisterViewModel extends FragmentViewModel {
    public final UserUpdateUseCase registerUseCase;
    public final MutableValueFlow registerState;

    public TvRegisterViewModel(UserUpdateUseCase registerUseCase) {
        RuntimeHelpers.checkNotNullParameter(registerUseCase, "registerUseCase");
        this.registerUseCase = registerUseCase;
        this.registerState = ColorConstants.stateOf(new UiState(RegisterState.INIT));
    }
}
