/*
 * Holds the use case for changing the user's credentials and a Boolean loading flag as a mutable
 * state flow; nothing here starts any work.
 */
package com.evderen.android.tv.ui.change_password;

import app.user.UserCredentialsUseCase;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

import movies.home.FragmentViewModel;

import kotlinx.coroutines.flow.StateFlowKt;

public final class TvChangePasswordViewModel extends FragmentViewModel {
    public final UserCredentialsUseCase changePasswordUseCase;
    public final MutableStateFlow loadingState;

    public TvChangePasswordViewModel(UserCredentialsUseCase changePasswordUseCase) {
        Intrinsics.checkNotNullParameter(changePasswordUseCase, "changePasswordUseCase");
        this.changePasswordUseCase = changePasswordUseCase;
        // Starts at Boolean.FALSE. The flow is public and mutable, so any code holding this view
        // model can change it.
        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }
}
