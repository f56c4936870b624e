package com.evderen.android.tv.ui.contact;

import app.contact.ui.LoadContactsCoroutine;

import contactus.ContactRepository;

import flow.MutableStateFlow;

import util.Intrinsics;

import collection.EmptyState;

import movies.home.FragmentViewModel;

import state.ColorConstants;

public final class TvContactViewModel extends FragmentViewModel {
    public final ContactRepository getContactUsUseCase;
    public final MutableStateFlow contactState;

    public TvContactViewModel(ContactRepository getContactUsUseCase) {
        Intrinsics.checkNotNullParameter(getContactUsUseCase, "getContactUsUseCase");
        this.getContactUsUseCase = getContactUsUseCase;
        this.contactState = ColorConstants.create(EmptyState.INSTANCE);
        // The contact load starts in the constructor, once per view model instance; contactState
        // holds EmptyState until the coroutine replaces it.
        FragmentViewModel.launch(this, new LoadContactsCoroutine(this, null));
    }
}
