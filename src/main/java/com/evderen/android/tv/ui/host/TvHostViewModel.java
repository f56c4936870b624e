package com.evderen.android.tv.ui.host;

import app.host.LoadMode;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import movies.home.FragmentViewModel;
import movies.home.HomeEvent;

import kotlin.jvm.internal.Intrinsics;

import app.user.UserListUseCase;

/**
 * The host's view model, shared with its tabs (TvHomeFragment reaches it through the host): it
 * holds the local user's use case.
 */
public final class TvHostViewModel extends FragmentViewModel {
    public final UserListUseCase localUserUseCase;
    /** How the home should load its content: RELOAD (once) makes it load again (ReloadContinuation). */
    public final MutableStateFlow<HomeEvent<LoadMode>> loadEvent = StateFlowKt.MutableStateFlow(new HomeEvent<>(LoadMode.INIT));

    public TvHostViewModel(UserListUseCase localUserUseCase) {
        Intrinsics.checkNotNullParameter(localUserUseCase, "localUserUseCase");
        this.localUserUseCase = localUserUseCase;
    }
}
