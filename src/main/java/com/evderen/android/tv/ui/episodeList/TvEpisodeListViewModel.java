package com.evderen.android.tv.ui.episodeList;

import usecase.AddToHistoryUseCase;
import app.movie.usecase.GetEpisodesUseCase;

import flow.MutableStateFlow;
import flow.ReadOnlyFlow;

import util.Intrinsics;

import collection.EmptyState;

import movies.home.FragmentViewModel;

import state.ColorConstants;

/**
 * Holds the episode list for one movie. The load is started by the fragment's loadData, not by
 * this constructor.
 */
public final class TvEpisodeListViewModel extends FragmentViewModel {
    public final AddToHistoryUseCase addToHistoryUseCase;
    public final MutableStateFlow episodeListState;
    public final ReadOnlyFlow episodeListFlow;
    public final GetEpisodesUseCase getListEpisodeUseCase;
    public final ReadOnlyFlow historyState;

    public TvEpisodeListViewModel(GetEpisodesUseCase getListEpisodeUseCase, AddToHistoryUseCase addToHistoryUseCase) {
        Intrinsics.checkNotNullParameter(getListEpisodeUseCase, "getListEpisodeUseCase");
        Intrinsics.checkNotNullParameter(addToHistoryUseCase, "addToHistoryUseCase");
        this.getListEpisodeUseCase = getListEpisodeUseCase;
        this.addToHistoryUseCase = addToHistoryUseCase;
        MutableStateFlow create = ColorConstants.create(EmptyState.INSTANCE);
        this.episodeListState = create;
        // episodeListFlow wraps the same state for read-only use. Both start at EmptyState until a
        // load sets them.
        this.episodeListFlow = new ReadOnlyFlow(create);
        this.historyState = new ReadOnlyFlow(ColorConstants.create(EmptyState.INSTANCE));
    }
}
