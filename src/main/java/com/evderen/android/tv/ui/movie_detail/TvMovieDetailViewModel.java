/*
 * Holds the detail screen's state and the use cases its jobs call. There are three state flows:
 * the movie and the watch history start at null, and the related movies start as an empty list.
 * Each is exposed read-only through asStateFlow, while the mutable side stays for code that writes
 * to it. The fragment treats a null movie as "not loaded yet", reads the watch history when it
 * starts the player, and checks the login flag, which is read once from the auth repository at
 * construction.
 */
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

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import movies.home.FragmentViewModel;

import kotlinx.coroutines.flow.StateFlowKt;

import app.evderen.request.AuthRepository;

import java.util.List;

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

    /**
     * Null until the full record is set; the fragment starts its loading job only while this is
     * null and ignores watch-list and continue-watch clicks until then.
     */
    public final MutableStateFlow movieStateMutable;

    public final StateFlow movieState;

    /**
     * Null until a history entry is set; the player then gets episode id -1.
     */
    public final MutableStateFlow watchHistoryMutable;

    public final StateFlow watchHistory;

    public final MutableStateFlow relatedMoviesMutable;

    public final StateFlow relatedMovies;

    public final boolean isLoggedIn;

    public TvMovieDetailViewModel(GetMovieUseCase animeRepository, GetMoviesByIdsUseCase getRelateMovieUseCase, GetLocalWatchListUseCase getLocalWatchListUseCase, RemoveFromWatchListUseCase removeFromWatchListUseCase, AddToWatchListUseCase addToWatchListUseCase, GetVotesUseCase getVoteMovieUseCase, GetEpisodesUseCase getListAnimeEpisodeUseCase, RemoveContinueWatchUseCase removeContinueWatchUseCase, AddToHistoryUseCase addToHistoryUseCase, CheckLoginUserCase checkLoginUserCase) {
        super();
        // Each checked dependency throws NullPointerException here if it is null, so a missing
        // dependency fails at construction rather than at first use; animeRepository is stored
        // without a check.
        Intrinsics.checkNotNullParameter(getRelateMovieUseCase, "getRelateMovieUseCase");
        Intrinsics.checkNotNullParameter(getLocalWatchListUseCase, "getLocalWatchListUseCase");
        Intrinsics.checkNotNullParameter(removeFromWatchListUseCase, "removeFromWatchListUseCase");
        Intrinsics.checkNotNullParameter(addToWatchListUseCase, "addToWatchListUseCase");
        Intrinsics.checkNotNullParameter(getVoteMovieUseCase, "getVoteMovieUseCase");
        Intrinsics.checkNotNullParameter(getListAnimeEpisodeUseCase, "getListAnimeEpisodeUseCase");
        Intrinsics.checkNotNullParameter(removeContinueWatchUseCase, "removeContinueWatchUseCase");
        Intrinsics.checkNotNullParameter(addToHistoryUseCase, "addToHistoryUseCase");
        Intrinsics.checkNotNullParameter(checkLoginUserCase, "checkLoginUserCase");
        this.animeRepository = animeRepository;
        this.relatedMovieUseCase = getRelateMovieUseCase;
        this.localWatchListUseCase = getLocalWatchListUseCase;
        this.removeFromWatchListUseCase = removeFromWatchListUseCase;
        this.addToWatchListUseCase = addToWatchListUseCase;
        this.voteMovieUseCase = getVoteMovieUseCase;
        this.animeEpisodeListUseCase = getListAnimeEpisodeUseCase;
        this.removeContinueWatchUseCase = removeContinueWatchUseCase;
        this.addToHistoryUseCase = addToHistoryUseCase;
        this.movieStateMutable = StateFlowKt.MutableStateFlow(null);
        this.movieState = FlowKt.asStateFlow(this.movieStateMutable);
        this.watchHistoryMutable = StateFlowKt.MutableStateFlow(null);
        this.watchHistory = FlowKt.asStateFlow(this.watchHistoryMutable);
        List emptyList = CollectionsKt.emptyList();
        this.relatedMoviesMutable = StateFlowKt.MutableStateFlow(emptyList);
        this.relatedMovies = FlowKt.asStateFlow(this.relatedMoviesMutable);
        // Fixed at construction: signed out, the fragment's watch-list click goes to sign-in.
        this.isLoggedIn = ((AuthRepository) checkLoginUserCase.repository).isLoggedIn();
    }
}
