package com.evderen.android.tv.ui.change_password;

import app.user.UserCredentialsUseCase;

import flow.MutableStateFlow;

import util.Intrinsics;

import movies.home.FragmentViewModel;

import state.ColorConstants;

public final class TvChangePasswordViewModel extends FragmentViewModel {
    public final UserCredentialsUseCase changePasswordUseCase;
    public final MutableStateFlow loadingState;

    public TvChangePasswordViewModel(UserCredentialsUseCase changePasswordUseCase) {
        Intrinsics.checkNotNullParameter(changePasswordUseCase, "changePasswordUseCase");
        this.changePasswordUseCase = changePasswordUseCase;
        // The loading flag starts false, and this constructor launches no work, so it stays false
        // until something else sets it.
        this.loadingState = ColorConstants.create(Boolean.FALSE);
    }
}
