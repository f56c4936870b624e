package com.evderen.android.tv.ui.profile;

import collections.EmptyCollection;

import movies.home.FragmentViewModel;

import flow.MutableValueFlow;
import flow.ReadOnlyStateFlow;

import app.net.timeout.AvatarSettingFetcher;

import app.profile.ProfileLoadContinuation;

import runtime.RuntimeHelpers;

import state.ColorConstants;

import user.GetLocalUserUseCase;
import app.user.UserDeleteUseCase;

public final class TvProfileViewModel extends FragmentViewModel {
    public final AvatarSettingFetcher getAvatarsUseCase;
    public final GetLocalUserUseCase getLocalUserUseCase;
    public final UserDeleteUseCase updateAvatarUseCase;
    public final MutableValueFlow avatarsState;
    public final ReadOnlyStateFlow avatarsFlow;
    public final MutableValueFlow selectedAvatarState;
    public final ReadOnlyStateFlow selectedAvatarFlow;
    public final MutableValueFlow savingState;
    public final ReadOnlyStateFlow savingFlow;

    public TvProfileViewModel(AvatarSettingFetcher getAvatarsUseCase,
                              GetLocalUserUseCase getLocalUserUseCase,
                              UserDeleteUseCase updateAvatarUseCase) {
        RuntimeHelpers.checkNotNullParameter(getAvatarsUseCase, "getAvatarsUseCase");
        RuntimeHelpers.checkNotNullParameter(getLocalUserUseCase, "getLocalUserUseCase");
        RuntimeHelpers.checkNotNullParameter(updateAvatarUseCase, "updateAvatarUseCase");
        this.getAvatarsUseCase = getAvatarsUseCase;
        this.getLocalUserUseCase = getLocalUserUseCase;
        this.updateAvatarUseCase = updateAvatarUseCase;
        launch(true, new ProfileLoadContinuation(this, null));
        avatarsState = ColorConstants.stateOf(EmptyCollection.INSTANCE);
        avatarsFlow = new ReadOnlyStateFlow(avatarsState);
        selectedAvatarState = ColorConstants.stateOf(null);
        selectedAvatarFlow = new ReadOnlyStateFlow(selectedAvatarState);
        savingState = ColorConstants.stateOf(Boolean.FALSE);
        savingFlow = new ReadOnlyStateFlow(savingState);
    }
}
