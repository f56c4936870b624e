package com.evderen.android.tv.ui.myList;

import movies.home.FragmentViewModel;

import coroutine.LaunchedJob;

import flow.MutableValueFlow;

import mylist.InitialMyListState;
import tv.mylist.MyListMoviesLoader;

import runtime.RuntimeHelpers;

import state.ColorConstants;

import app.movie.usecase.GetMovieUseCase;
import app.movie.usecase.GetMoviesByGenreUseCase;

public final class TvMyListViewModel extends FragmentViewModel {

    public final GetMoviesByGenreUseCase watchListUseCase;
    public final GetMovieUseCase getLocalUserUseCase;
    public final MutableValueFlow itemsState = ColorConstants.stateOf(InitialMyListState.INSTANCE);
    public final MutableValueFlow selectedItemState = ColorConstants.stateOf(null);
    public LaunchedJob job;

    public TvMyListViewModel(GetMoviesByGenreUseCase watchListUseCase,
                             GetMovieUseCase getLocalUserUseCase) {
        RuntimeHelpers.checkNotNullParameter(watchListUseCase, "watchListUseCase");
        this.watchListUseCase = watchListUseCase;
        this.getLocalUserUseCase = getLocalUserUseCase;
        launch(true, new MyListMoviesLoader(this, null));
    }
}
