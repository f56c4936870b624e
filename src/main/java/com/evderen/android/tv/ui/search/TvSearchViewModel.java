package com.evderen.android.tv.ui.search;

import movies.home.FragmentViewModel;
import base.SearchState;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

import ui.search.IdleState;
import ui.search.LoadSearchResultsJob;

import kotlinx.coroutines.flow.StateFlowKt;

import app.movie.usecase.GetMoviesUseCase;
import app.movie.usecase.SearchMoviesUseCase;

/**
 * Keeps the query across view recreation. It starts as "", never null here. resultsState starts
 * Idle.
 */
public final class TvSearchViewModel extends FragmentViewModel {

	public final SearchMoviesUseCase searchUseCase;
	public String query;
	public final GetMoviesUseCase topSearchUseCase;
	public final MutableStateFlow resultsState;
	public Job searchJob;

	public TvSearchViewModel(final SearchMoviesUseCase searchUseCase, final GetMoviesUseCase topSearchUseCase) {
		Intrinsics.checkNotNullParameter(searchUseCase, "searchUseCase");
		Intrinsics.checkNotNullParameter(topSearchUseCase, "topSearchUseCase");
		super();
		this.searchUseCase = searchUseCase;
		this.topSearchUseCase = topSearchUseCase;
		this.query = "";
		this.resultsState = StateFlowKt.MutableStateFlow(new SearchState(IdleState.INSTANCE));
		// This initial load runs once per view model, before any query is typed, not once per
		// view.
		launch(true, new LoadSearchResultsJob(this, null));
	}
}
