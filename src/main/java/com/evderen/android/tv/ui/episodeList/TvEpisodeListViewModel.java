/*
 * Holds the episode list for one title as a state flow, together with the use cases for fetching
 * episodes and adding to history. episodeListState is the writable side and episodeListFlow is its
 * read-only view, so writes through the first show up on the second. historyState is a read-only
 * view of a flow that this class does not keep.
 */
package com.evderen.android.tv.ui.episodeList;

import usecase.AddToHistoryUseCase;
import app.movie.usecase.GetEpisodesUseCase;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import movies.home.FragmentViewModel;

import kotlinx.coroutines.flow.StateFlowKt;

public final class TvEpisodeListViewModel extends FragmentViewModel {
    public final AddToHistoryUseCase addToHistoryUseCase;
    /**
     * Public and mutable. Loaders outside this class can set the list directly, and the fragment
     * reads it through episodeListFlow.
     */
    public final MutableStateFlow episodeListState;
    public final StateFlow episodeListFlow;
    public final GetEpisodesUseCase getListEpisodeUseCase;
    public final StateFlow historyState;

    public TvEpisodeListViewModel(GetEpisodesUseCase getListEpisodeUseCase, AddToHistoryUseCase addToHistoryUseCase) {
        Intrinsics.checkNotNullParameter(getListEpisodeUseCase, "getListEpisodeUseCase");
        Intrinsics.checkNotNullParameter(addToHistoryUseCase, "addToHistoryUseCase");
        this.getListEpisodeUseCase = getListEpisodeUseCase;
        this.addToHistoryUseCase = addToHistoryUseCase;
        MutableStateFlow create = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.episodeListState = create;
        // episodeListFlow wraps the same state for read-only use. Both start empty until a
        // load sets them.
        this.episodeListFlow = FlowKt.asStateFlow(create);
        // No reference to the backing MutableStateFlow is kept, so the value exposed here stays
        // the empty list for the life of this view model.
        this.historyState = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(CollectionsKt.emptyList()));
    }
}
