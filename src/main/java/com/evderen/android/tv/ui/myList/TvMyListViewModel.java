/*
 * Holds the state for a TV my-list screen: an items flow that starts at MyListNoUpdate, a
 * selected-item flow that starts at null, and a job handle. The constructor launches a
 * MyListMoviesLoader bound to this instance, so loading begins as soon as the view model is
 * created.
 */
package com.evderen.android.tv.ui.myList;

import movies.home.FragmentViewModel;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;

import tv.mylist.MyListNoUpdate;
import tv.mylist.MyListMoviesLoader;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlowKt;

import app.movie.usecase.GetMovieUseCase;
import app.movie.usecase.GetMoviesByGenreUseCase;

public final class TvMyListViewModel extends FragmentViewModel {

    public final GetMoviesByGenreUseCase watchListUseCase;
    public final GetMovieUseCase getLocalUserUseCase;
    public final MutableStateFlow itemsState = StateFlowKt.MutableStateFlow(MyListNoUpdate.INSTANCE);
    public final MutableStateFlow selectedItemState = StateFlowKt.MutableStateFlow(null);
    public Job job;

    public TvMyListViewModel(GetMoviesByGenreUseCase watchListUseCase,
                             GetMovieUseCase getLocalUserUseCase) {
        // Only watchListUseCase is null-checked; getLocalUserUseCase is stored exactly as passed.
        Intrinsics.checkNotNullParameter(watchListUseCase, "watchListUseCase");
        this.watchListUseCase = watchListUseCase;
        this.getLocalUserUseCase = getLocalUserUseCase;
        launch(true, new MyListMoviesLoader(this, null));
    }
}
