package com.evderen.android.tv.ui.search;

import movies.home.FragmentViewModel;
import base.SearchState;

import flows.MutableStateFlow;

import job.Job;

import runtime.Intrinsics;

import ui.search.IdleState;
import ui.search.LoadSearchResultsJob;

import states.ColorConstants;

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
		this.resultsState = ColorConstants.create(new SearchState(IdleState.INSTANCE));
		// This initial load runs once per view model, before any query is typed, not once per
		// view.
		launch(true, new LoadSearchResultsJob(this, null));
	}
}
