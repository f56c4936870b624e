package com.evderen.android.tv.ui.login.code;

import movies.home.FragmentViewModel;
import base.ViewState;

import codelogin.LoginState;

import flow.ObservableState;
import flow.ProductIdOrigin;

import state.ColorConstants;

import app.user.UserDetailUseCase;

import util.Checks;

/**
 * Holds the typed code and the login state for the code screen.
 */
public final class TvCodeLoginViewModel extends FragmentViewModel {
    public final UserDetailUseCase loginWithCodeUseCase;
    /**
     * Starts empty, so the screen opens with no digits entered.
     */
    public final ObservableState code = ColorConstants.createState("");
    public final ObservableState loginState;

    public TvCodeLoginViewModel(UserDetailUseCase loginWithCodeUseCase) {
        Checks.checkNotNullParameter(loginWithCodeUseCase, "loginWithCodeUseCase");
        this.loginWithCodeUseCase = loginWithCodeUseCase;
        this.loginState = ColorConstants.createState(new ViewState(LoginState.INIT));
    }

    public ProductIdOrigin getCodeFlow() {
        // Each call returns a new wrapper around the same code state.
        return new ProductIdOrigin(this.code);
    }
}
