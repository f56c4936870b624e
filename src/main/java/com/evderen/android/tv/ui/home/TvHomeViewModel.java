/*
 * Holds the state of the TV home screen as mutable state flows, each with a read-only view: home
 * rows, hero items and the continue-watch state. A fourth read-only flow is fixed at an empty
 * list. Construction assigns every flow and only then launches the home load. updateContinueWatch
 * keeps at most one continue-watch update running by cancelling the previous job before starting
 * the next. The fragment also writes continueWatchState directly when a card is clicked.
 */
package com.evderen.android.tv.ui.home;

import app.movie.usecase.GetContinueWatchingUseCase;
import app.movie.usecase.GetHomeUseCase;
import app.movie.usecase.GetMovieUseCase;

import homescreen.LoadHomeCoroutine;
import app.tv.home.NoUpdate;
import homescreen.UpdateContinueWatchCoroutine;

import app.ui.model.SliderRow;

import app.user.CheckLoginUseCase;

import com.evderen.domain.model.Movie;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import movies.home.FragmentViewModel;

import kotlinx.coroutines.flow.StateFlowKt;

public final class TvHomeViewModel extends FragmentViewModel {
    public final CheckLoginUseCase checkLoginUseCase;
    public final GetContinueWatchingUseCase continueWatchListUseCase;
    public final MutableStateFlow continueWatchState;
    public final StateFlow continueWatchFlow;
    /**
     * The job of the latest update; it is replaced on each updateContinueWatch call.
     */
    public Job continueWatchJob;
    public final GetMovieUseCase dataUseCase;
    public final MutableStateFlow heroState;
    public final StateFlow heroFlow;
    public final GetHomeUseCase homeUseCase;
    public final MutableStateFlow homeState;
    public final StateFlow homeFlow;
    public final StateFlow trendingFlow;

    /**
     * getMovieUseCase is not null-checked, unlike the other three use cases.
     */
    public TvHomeViewModel(GetHomeUseCase homeUseCase, GetMovieUseCase getMovieUseCase, GetContinueWatchingUseCase getContinueWatchListUseCase, CheckLoginUseCase checkLoginUserCase) {
        Intrinsics.checkNotNullParameter(homeUseCase, "homeUseCase");
        Intrinsics.checkNotNullParameter(getContinueWatchListUseCase, "getContinueWatchListUseCase");
        Intrinsics.checkNotNullParameter(checkLoginUserCase, "checkLoginUserCase");
        this.homeUseCase = homeUseCase;
        this.dataUseCase = getMovieUseCase;
        this.continueWatchListUseCase = getContinueWatchListUseCase;
        this.checkLoginUseCase = checkLoginUserCase;
        // The home rows start as a SliderRow with an empty list, so the first value collectors see
        // holds no items.
        MutableStateFlow create = StateFlowKt.MutableStateFlow(new SliderRow(CollectionsKt.emptyList()));
        this.homeState = create;
        this.homeFlow = FlowKt.asStateFlow(create);
        MutableStateFlow create2 = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.heroState = create2;
        this.heroFlow = FlowKt.asStateFlow(create2);
        // The backing flow is not kept, so this view stays an empty list.
        this.trendingFlow = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(CollectionsKt.emptyList()));
        // Starts as NoUpdate.instance. Later values come from the update coroutine or from the
        // fragment's click handler.
        this.continueWatchState = StateFlowKt.MutableStateFlow(NoUpdate.instance);
        this.continueWatchFlow = FlowKt.asStateFlow(this.continueWatchState);
        // Placed last, so every flow exists before the loading coroutine can touch it.
        launchWithLoading(true, new LoadHomeCoroutine(this, null));
    }

    /**
     * z is passed to the coroutine unchanged: the fragment passes true on selection and false at
     * the right edge. For example, three quick selections leave the first two jobs cancelled and
     * only the third running.
     */
    public final void updateContinueWatch(Movie movie, boolean z) {
        Intrinsics.checkNotNullParameter(movie, "movie");
        // Cancels the previous update before starting a new one
        Job job = this.continueWatchJob;
        if (job != null) {
            job.cancel(null);
        }
        // Runs without the loading indicator, and the Job is stored so the next call can cancel
        // it.
        this.continueWatchJob = launchWithLoading(false, new UpdateContinueWatchCoroutine(z, this, movie, null));
    }
}
