/*
 * Holds state for a TV profile screen: the avatar list (initially empty), the selected avatar
 * (initially null) and a saving flag (initially false). Each of the three is a mutable flow paired
 * with a read-only StateFlow view. Construction launches loadProfile with this view model.
 */
package com.evderen.android.tv.ui.profile;

import kotlin.collections.CollectionsKt;

import movies.home.FragmentViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import app.net.timeout.AvatarSettingFetcher;

import app.profile.ProfileLoadContinuationKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlowKt;

import user.GetLocalUserUseCase;
import app.user.UserDeleteUseCase;

public final class TvProfileViewModel extends FragmentViewModel {
    public final AvatarSettingFetcher getAvatarsUseCase;
    public final GetLocalUserUseCase getLocalUserUseCase;
    public final UserDeleteUseCase updateAvatarUseCase;
    public final MutableStateFlow avatarsState;
    public final StateFlow avatarsFlow;
    public final MutableStateFlow selectedAvatarState;
    public final StateFlow selectedAvatarFlow;
    public final MutableStateFlow savingState;
    public final StateFlow savingFlow;

    public TvProfileViewModel(AvatarSettingFetcher getAvatarsUseCase,
                              GetLocalUserUseCase getLocalUserUseCase,
                              UserDeleteUseCase updateAvatarUseCase) {
        Intrinsics.checkNotNullParameter(getAvatarsUseCase, "getAvatarsUseCase");
        Intrinsics.checkNotNullParameter(getLocalUserUseCase, "getLocalUserUseCase");
        Intrinsics.checkNotNullParameter(updateAvatarUseCase, "updateAvatarUseCase");
        this.getAvatarsUseCase = getAvatarsUseCase;
        this.getLocalUserUseCase = getLocalUserUseCase;
        this.updateAvatarUseCase = updateAvatarUseCase;
        // Launched before the state fields below are assigned, so the load must not read them
        // until the constructor has returned.
        launch(true, (scope, continuation) -> ProfileLoadContinuationKt.loadProfile(this, continuation));
        avatarsState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        // asStateFlow wraps the same state read-only; observers collect the flow fields, while
        // writes go through the mutable ones.
        avatarsFlow = FlowKt.asStateFlow(avatarsState);
        selectedAvatarState = StateFlowKt.MutableStateFlow(null);
        selectedAvatarFlow = FlowKt.asStateFlow(selectedAvatarState);
        savingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        savingFlow = FlowKt.asStateFlow(savingState);
    }
}
