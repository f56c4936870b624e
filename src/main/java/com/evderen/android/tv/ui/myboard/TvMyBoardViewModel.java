/*
 * Holds only the login-check use case that the board fragment reads on a profile click; the
 * constructor rejects null.
 */
package com.evderen.android.tv.ui.myboard;

import movies.home.FragmentViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.user.CheckLoginUseCase;

public final class TvMyBoardViewModel extends FragmentViewModel {
    public final CheckLoginUseCase checkLoginUseCase;

    public TvMyBoardViewModel(CheckLoginUseCase checkLoginUserCase) {
        Intrinsics.checkNotNullParameter(checkLoginUserCase, "checkLoginUserCase");
        this.checkLoginUseCase = checkLoginUserCase;
    }
}
