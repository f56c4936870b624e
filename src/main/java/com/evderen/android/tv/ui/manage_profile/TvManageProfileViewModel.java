/*
 * Holds the logout use case, a state flow seeded with HomeEvent wrapping SelectedTab.INIT, and a
 * plain selectedTab field that TvManageProfileFragment reads and writes to choose panes.
 */
package com.evderen.android.tv.ui.manage_profile;

import movies.home.FragmentViewModel;
import movies.home.HomeEvent;

import kotlinx.coroutines.flow.MutableStateFlow;

import manageprofile.SelectedTab;

import kotlinx.coroutines.flow.StateFlowKt;

import app.user.UserRefreshUseCase;

import kotlin.jvm.internal.Intrinsics;

public final class TvManageProfileViewModel extends FragmentViewModel {
    public final UserRefreshUseCase logoutUseCase;
    public final MutableStateFlow state;
    /**
     * A plain int, not a flow, so changes must be pushed to the UI with updateSelectedTab. The
     * fragment writes only 1 or 2 here.
     */
    public int selectedTab;

    public TvManageProfileViewModel(UserRefreshUseCase logoutUseCase) {
        Intrinsics.checkNotNullParameter(logoutUseCase, "logoutUseCase");
        this.logoutUseCase = logoutUseCase;
        this.state = StateFlowKt.MutableStateFlow(new HomeEvent(SelectedTab.INIT));
        this.selectedTab = 1;
    }
}
