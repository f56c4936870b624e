/*
 * Keeps the search query, which starts empty, and a results state that starts idle and is fed by a
 * job launched at construction. Failures pass through a shared flow: retry emits them and
 * topSearchFlow hands that same flow to the screen.
 */
package com.evderen.android.tv.ui.search;

import movies.home.FragmentViewModel;
import movies.home.HomeEvent;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

import ui.search.IdleState;
import ui.search.LoadSearchResultsJob;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import app.movie.usecase.GetMoviesUseCase;
import app.movie.usecase.SearchMoviesUseCase;

public final class TvSearchViewModel extends FragmentViewModel {

	public final SearchMoviesUseCase searchUseCase;
	public String query;
	public final GetMoviesUseCase topSearchUseCase;
	public final MutableStateFlow resultsState;
	public Job searchJob;

	public TvSearchViewModel(final SearchMoviesUseCase searchUseCase, final GetMoviesUseCase topSearchUseCase) {
		super();
		Intrinsics.checkNotNullParameter(searchUseCase, "searchUseCase");
		Intrinsics.checkNotNullParameter(topSearchUseCase, "topSearchUseCase");
		this.searchUseCase = searchUseCase;
		this.topSearchUseCase = topSearchUseCase;
		this.query = "";
		this.resultsState = StateFlowKt.MutableStateFlow(new HomeEvent(IdleState.INSTANCE));
		launch(true, new LoadSearchResultsJob(this, null));
	}

	/** Failed searches, each shown as the no-result layout. */
	private final MutableSharedFlow<Throwable> failures = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

	/** A search or top-search load that failed: told to the screen, which shows the no-result layout. */
	public final void retry(Throwable error) {
		// With replay 0, an error emitted while no one collects is lost; with one extra slot and
		// DROP_OLDEST, tryEmit never fails and a slow collector gets only the newest error.
		failures.tryEmit(error);
	}

	/**
	 * Returned under the read-only Flow type, so callers cannot emit through this reference.
	 */
	public final Flow<Throwable> topSearchFlow() {
		return failures;
	}
}
