package com.evderen.android.tv.ui.home;

import app.movie.usecase.GetContinueWatchingUseCase;
import app.movie.usecase.GetHomeUseCase;
import app.movie.usecase.GetMovieUseCase;

import homescreen.LoadHomeCoroutine;
import app.tv.home.NoUpdate;
import homescreen.UpdateContinueWatchCoroutine;

import app.ui.model.SliderRow;

import account.CheckLoginUseCase;

import com.evderen.domain.model.Movie;

import coroutine.Cancellable;
import coroutine.Job;

import flow.MutableStateFlow;
import flow.ReadOnlyFlow;

import util.Intrinsics;

import collection.EmptyState;

import movies.home.FragmentViewModel;

import state.ColorConstants;

/**
 * Holds the home rows, hero, trending and continue-watch states. The home load starts in the
 * constructor with the loading flag true.
 */
public final class TvHomeViewModel extends FragmentViewModel {
    public final CheckLoginUseCase checkLoginUseCase;
    public final GetContinueWatchingUseCase continueWatchListUseCase;
    public final MutableStateFlow continueWatchState;
    public final ReadOnlyFlow continueWatchFlow;
    public Job continueWatchJob;
    public final GetMovieUseCase dataUseCase;
    public final MutableStateFlow heroState;
    public final ReadOnlyFlow heroFlow;
    public final GetHomeUseCase homeUseCase;
    public final MutableStateFlow homeState;
    public final ReadOnlyFlow homeFlow;
    public final ReadOnlyFlow trendingFlow;

    public TvHomeViewModel(GetHomeUseCase homeUseCase, GetMovieUseCase getMovieUseCase, GetContinueWatchingUseCase getContinueWatchListUseCase, CheckLoginUseCase checkLoginUserCase) {
        Intrinsics.checkNotNullParameter(homeUseCase, "homeUseCase");
        Intrinsics.checkNotNullParameter(getContinueWatchListUseCase, "getContinueWatchListUseCase");
        Intrinsics.checkNotNullParameter(checkLoginUserCase, "checkLoginUserCase");
        this.homeUseCase = homeUseCase;
        this.dataUseCase = getMovieUseCase;
        this.continueWatchListUseCase = getContinueWatchListUseCase;
        this.checkLoginUseCase = checkLoginUserCase;
        // homeState starts as a SliderRow wrapping EmptyState, not as bare EmptyState like the
        // other states. continueWatchState starts at NoUpdate.
        MutableStateFlow create = ColorConstants.create(new SliderRow(EmptyState.INSTANCE));
        this.homeState = create;
        this.homeFlow = new ReadOnlyFlow(create);
        MutableStateFlow create2 = ColorConstants.create(EmptyState.INSTANCE);
        this.heroState = create2;
        this.heroFlow = new ReadOnlyFlow(create2);
        this.trendingFlow = new ReadOnlyFlow(ColorConstants.create(EmptyState.INSTANCE));
        this.continueWatchState = ColorConstants.create(NoUpdate.instance);
        this.continueWatchFlow = new ReadOnlyFlow(this.continueWatchState);
        launchWithLoading(true, new LoadHomeCoroutine(this, null));
    }

    /**
     * Called on every home selection and right-edge move, so rapid D-pad moves keep only the
     * latest movie's update. z passes through to the coroutine, and the loading flag is false.
     */
    public final void updateContinueWatch(Movie movie, boolean z) {
        Intrinsics.checkNotNullParameter(movie, "movie");
        // Cancels the previous update before starting a new one
        Cancellable job = this.continueWatchJob;
        if (job != null) {
            job.cancel(null);
        }
        this.continueWatchJob = launchWithLoading(false, new UpdateContinueWatchCoroutine(z, this, movie, null));
    }
}
