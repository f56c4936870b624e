package com.evderen.android.tv.ui.login.email;

import movies.home.FragmentViewModel;
import base.ViewState;

import emaillogin.LoginState;

import flow.ObservableState;

import state.ColorConstants;

import app.user.UserSearchUseCase;

import util.Checks;

/**
 * Holds the login use case and the screen state for email login.
 */
public final class TvLoginViewModel extends FragmentViewModel {
    public final UserSearchUseCase loginUseCase;
    public final ObservableState state;

    public TvLoginViewModel(UserSearchUseCase loginUseCase) {
        Checks.checkNotNullParameter(loginUseCase, "loginUseCase");
        this.loginUseCase = loginUseCase;
        // The state starts at INIT, before any sign-in attempt.
        this.state = ColorConstants.createState(new ViewState(LoginState.INIT));
    }
}
