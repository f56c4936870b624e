/*
 * Backs the TV trending screen, loading its movie list through TrendingLoader. listState stays
 * null until a list arrives, loadingState starts as a HomeEvent wrapping false, and uiState starts
 * as EmptyEvent. The constructor calls fetchIfEmpty, which starts a load because the list is still
 * null. Load errors go to a shared flow that the screen collects through updatesFlow.
 */
package com.evderen.android.tv.ui.trending;

import kotlinx.coroutines.Job;

import app.movie.usecase.GetMovieUseCase;
import app.movie.usecase.SearchMoviesUseCase2;

import app.trending.EmptyEvent;
import trending.TrendingLoader;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

import movies.home.FragmentViewModel;
import movies.home.HomeEvent;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import java.util.List;

public final class TvTrendingViewModel extends FragmentViewModel {

    public final SearchMoviesUseCase2 getListUseCase;

    public final GetMovieUseCase getTrendingUseCase;

    /**
     * A null value means no list yet; fetchIfEmpty treats null and an empty list alike.
     */
    public final MutableStateFlow listState;

    public final MutableStateFlow loadingState;

    public Job loadJob;

    public final MutableStateFlow uiState;

    public TvTrendingViewModel(SearchMoviesUseCase2 getListUseCase, GetMovieUseCase getTrendingUseCase) {
        Intrinsics.checkNotNullParameter(getListUseCase, "getListUseCase");
        this.getListUseCase = getListUseCase;
        this.getTrendingUseCase = getTrendingUseCase;
        this.listState = StateFlowKt.MutableStateFlow(null);
        this.loadingState = StateFlowKt.MutableStateFlow(new HomeEvent(Boolean.FALSE));
        this.uiState = StateFlowKt.MutableStateFlow(EmptyEvent.INSTANCE);
        // Called after all flows exist; listState is still null here, so a load always starts.
        fetchIfEmpty();
    }

    /** The job loading the selected movie's record; a newer selection cancels it. */
    public Job selectJob;

    /** Load errors of the list, which the screen shows as its error view. */
    private final MutableSharedFlow<Throwable> errors = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    /**
     * Exposes the errors as a read-only Flow, so collectors cannot emit into it.
     */
    public final Flow<Throwable> updatesFlow() {
        return errors;
    }

    @Override
    public void handleError(Throwable error) {
        // tryEmit never suspends; with replay 0, an error emitted while nothing collects is
        // dropped, and a slow collector's one-slot buffer keeps only the newest error.
        errors.tryEmit(error);
    }

    /** Loads the list again (the error view's retry). */
    public final void loadMovies() {
        // Unlike fetchIfEmpty, this reloads even when a list is already present.
        load(true, new TrendingLoader(this, null));
    }

    public final void fetchIfEmpty() {
        List value = (List) this.listState.getValue();
        // Returns only for a non-null, non-empty list: with [a, b] nothing happens, while null or
        // [] goes on to load.
        if ((value == null || value.isEmpty()) ? false : true) {
            return;
        }
        load(true, new TrendingLoader(this, null));
    }
}
