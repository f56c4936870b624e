/*
 * Holds the viewing history for the TV history screen. The view model starts loading it as soon as
 * it is built. The history flow starts as null, and a separate delete flow starts as
 * NoMovieUpdate. The cache-clearing and movie use cases are stored for operations that run outside
 * the constructor.
 */
package com.evderen.android.tv.ui.history;

import historyscreen.LoadHistoryCoroutine;
import app.history.NoMovieUpdate;

import app.movie.usecase.ClearMovieCacheUseCase;
import app.movie.usecase.GetHistoryUseCase;
import app.movie.usecase.GetMovieUseCase;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.internal.Intrinsics;

import movies.home.FragmentViewModel;

import kotlinx.coroutines.flow.StateFlowKt;

public final class TvHistoryViewModel extends FragmentViewModel {
    /**
     * Not set in the constructor; it stays null until other code assigns a job.
     */
    public Job loadJob;
    public final ClearMovieCacheUseCase clearHistoryUseCase;
    public final GetMovieUseCase addHistoryUseCase;
    public final GetHistoryUseCase getHistoryUseCase;
    public final MutableStateFlow historyState;
    public final StateFlow historyFlow;
    public final MutableStateFlow deleteState;

    /**
     * Only the history and clear use cases are null-checked. A null getMovieUseCase is stored
     * without complaint.
     */
    public TvHistoryViewModel(GetHistoryUseCase getHistoryUseCase, ClearMovieCacheUseCase clearHistoryUseCase, GetMovieUseCase getMovieUseCase) {
        Intrinsics.checkNotNullParameter(getHistoryUseCase, "getHistoryUseCase");
        Intrinsics.checkNotNullParameter(clearHistoryUseCase, "clearHistoryUseCase");
        this.getHistoryUseCase = getHistoryUseCase;
        this.clearHistoryUseCase = clearHistoryUseCase;
        this.addHistoryUseCase = getMovieUseCase;
        // Starts at null, so collectors must handle a null value before the first history arrives.
        MutableStateFlow create = StateFlowKt.MutableStateFlow(null);
        this.historyState = create;
        this.historyFlow = FlowKt.asStateFlow(create);
        // The delete state starts as NoMovieUpdate, so collectors see that value first.
        this.deleteState = StateFlowKt.MutableStateFlow(NoMovieUpdate.INSTANCE);
        // Placed last, so every field the loading coroutine may read is already assigned. The
        // coroutine gets this view model and a null continuation.
        launch(true, new LoadHistoryCoroutine(this, null));
    }
}
