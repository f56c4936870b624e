package com.evderen.android.tv.ui.host;

import movies.home.FragmentViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.user.UserListUseCase;

/**
 * The host's view model, shared with its tabs (TvHomeFragment reaches it through the host): it
 * holds the local user's use case.
 */
public final class TvHostViewModel extends FragmentViewModel {
    public final UserListUseCase localUserUseCase;

    public TvHostViewModel(UserListUseCase localUserUseCase) {
        Intrinsics.checkNotNullParameter(localUserUseCase, "localUserUseCase");
        this.localUserUseCase = localUserUseCase;
    }
}
