package com.evderen.android.tv.ui.myboard;

import movies.home.FragmentViewModel;

import runtime.RuntimeHelpers;

import user.CheckLoginUseCase;

public final class TvMyBoardViewModel extends FragmentViewModel {
    public final CheckLoginUseCase checkLoginUseCase;

    public TvMyBoardViewModel(CheckLoginUseCase checkLoginUserCase) {
        RuntimeHelpers.checkNotNullParameter(checkLoginUserCase, "checkLoginUserCase");
        this.checkLoginUseCase = checkLoginUserCase;
    }
}
