package com.evderen.android.tv.ui.movie_detail;

import usecase.AddToHistoryUseCase;
import usecase.AddToWatchListUseCase;
import app.movie.usecase.GetEpisodesUseCase;
import usecase.GetLocalWatchListUseCase;
import app.movie.usecase.GetMovieUseCase;
import app.movie.usecase.GetMoviesByIdsUseCase;
import app.movie.usecase.GetVotesUseCase;
import usecase.RemoveFromWatchListUseCase;

import account.CheckLoginUserCase;
import account.RemoveContinueWatchUseCase;

import flow.MutableStateFlow;
import flow.ReadOnlyState;

import runtime.KtRuntime;

import collections.EmptyList;

import movies.home.FragmentViewModel;

import state.StateholderKt;

import app.evderen.request.AuthRepository;

import java.util.List;

/**
 * Holds the detail screen's state. movieState and watchHistory start as null until loaded.
 * relatedMovies starts as an empty list, so collectors never see null.
 */
public final class TvMovieDetailViewModel extends FragmentViewModel {

    public final GetMovieUseCase animeRepository;

    public final GetMoviesByIdsUseCase relatedMovieUseCase;

    public final GetLocalWatchListUseCase localWatchListUseCase;

    public final RemoveFromWatchListUseCase removeFromWatchListUseCase;

    public final AddToWatchListUseCase addToWatchListUseCase;

    public final GetVotesUseCase voteMovieUseCase;

    public final GetEpisodesUseCase animeEpisodeListUseCase;

    public final RemoveContinueWatchUseCase removeContinueWatchUseCase;

    public final AddToHistoryUseCase addToHistoryUseCase;

    public final MutableStateFlow movieStateMutable;

    public final ReadOnlyState movieState;

    public final MutableStateFlow watchHistoryMutable;

    public final ReadOnlyState watchHistory;

    public final MutableStateFlow relatedMoviesMutable;

    public final ReadOnlyState relatedMovies;

    public final boolean isLoggedIn;

    public TvMovieDetailViewModel(GetMovieUseCase animeRepository, GetMoviesByIdsUseCase getRelateMovieUseCase, GetLocalWatchListUseCase getLocalWatchListUseCase, RemoveFromWatchListUseCase removeFromWatchListUseCase, AddToWatchListUseCase addToWatchListUseCase, GetVotesUseCase getVoteMovieUseCase, GetEpisodesUseCase getListAnimeEpisodeUseCase, RemoveContinueWatchUseCase removeContinueWatchUseCase, AddToHistoryUseCase addToHistoryUseCase, CheckLoginUserCase checkLoginUserCase) {
        super();
        KtRuntime.checkNotNullParameter(getRelateMovieUseCase, "getRelateMovieUseCase");
        KtRuntime.checkNotNullParameter(getLocalWatchListUseCase, "getLocalWatchListUseCase");
        KtRuntime.checkNotNullParameter(removeFromWatchListUseCase, "removeFromWatchListUseCase");
        KtRuntime.checkNotNullParameter(addToWatchListUseCase, "addToWatchListUseCase");
        KtRuntime.checkNotNullParameter(getVoteMovieUseCase, "getVoteMovieUseCase");
        KtRuntime.checkNotNullParameter(getListAnimeEpisodeUseCase, "getListAnimeEpisodeUseCase");
        KtRuntime.checkNotNullParameter(removeContinueWatchUseCase, "removeContinueWatchUseCase");
        KtRuntime.checkNotNullParameter(addToHistoryUseCase, "addToHistoryUseCase");
        KtRuntime.checkNotNullParameter(checkLoginUserCase, "checkLoginUserCase");
        this.animeRepository = animeRepository;
        this.relatedMovieUseCase = getRelateMovieUseCase;
        this.localWatchListUseCase = getLocalWatchListUseCase;
        this.removeFromWatchListUseCase = removeFromWatchListUseCase;
        this.addToWatchListUseCase = addToWatchListUseCase;
        this.voteMovieUseCase = getVoteMovieUseCase;
        this.animeEpisodeListUseCase = getListAnimeEpisodeUseCase;
        this.removeContinueWatchUseCase = removeContinueWatchUseCase;
        this.addToHistoryUseCase = addToHistoryUseCase;
        // Null means the full movie has not loaded yet. The fragment starts a load only while it
        // is null, and it ignores watch-list and remove clicks until then.
        this.movieStateMutable = StateholderKt.stateFlow(null);
        this.movieState = new ReadOnlyState(this.movieStateMutable);
        // Null means there is no continue-watch entry, which makes the player start at episode id
        // -1.
        this.watchHistoryMutable = StateholderKt.stateFlow(null);
        this.watchHistory = new ReadOnlyState(this.watchHistoryMutable);
        List emptyList = EmptyList.INSTANCE;
        this.relatedMoviesMutable = StateholderKt.stateFlow(emptyList);
        this.relatedMovies = new ReadOnlyState(this.relatedMoviesMutable);
        // The repository result is ignored; the screen always acts as logged in
        ((AuthRepository) checkLoginUserCase.repository).isLoggedIn();
        // This is final and fixed at construction, so the fragment's watch-list click never takes
        // the login branch.
        this.isLoggedIn = true;
    }
}
