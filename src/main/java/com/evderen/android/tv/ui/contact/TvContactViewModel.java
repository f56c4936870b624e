/*
 * Loads the contact-us data as soon as the view model is built and exposes it through a mutable
 * state flow that starts as an empty list.
 */
package com.evderen.android.tv.ui.contact;

import app.contact.ui.LoadContactsCoroutine;

import app.contact.ContactUsUseCase;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import movies.home.FragmentViewModel;

import kotlinx.coroutines.flow.StateFlowKt;

public final class TvContactViewModel extends FragmentViewModel {
    public final ContactUsUseCase getContactUsUseCase;
    public final MutableStateFlow contactState;

    public TvContactViewModel(ContactUsUseCase getContactUsUseCase) {
        Intrinsics.checkNotNullParameter(getContactUsUseCase, "getContactUsUseCase");
        this.getContactUsUseCase = getContactUsUseCase;
        // Collectors first receive the empty list, so a screen must render correctly with no
        // contacts.
        this.contactState = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        // Runs last so that both fields are assigned before the loading coroutine can read them.
        FragmentViewModel.launch(this, new LoadContactsCoroutine(this, null));
    }
}
