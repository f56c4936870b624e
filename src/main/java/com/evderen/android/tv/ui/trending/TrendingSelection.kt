package com.evderen.android.tv.ui.trending

import app.trending.UpdateMovieDetailEvent
import com.evderen.domain.model.Movie
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs [block] in the view model's scope, as its launch does, and hands back the job. */
@Suppress("UNCHECKED_CAST")
fun TvTrendingViewModel.launchJob(showLoading: Boolean, block: suspend () -> Unit): Job {
    val body: suspend CoroutineScope.() -> Unit = { block() }
    return launch(showLoading, body as Function2<CoroutineScope, Continuation<Unit>, Any?>)
}

/**
 * The selected [movie]'s full record, loaded for the info panel; with [showDetail] the screen is told
 * once it is there (UpdateMovieDetailEvent). A failure leaves the panel as it was.
 */
suspend fun TvTrendingViewModel.fetchMovieDetail(movie: Movie, showDetail: Boolean) {
    val loaded = getTrendingUseCase.loadMovie(movie.id).getOrNull() ?: return
    if (showDetail) uiState.value = UpdateMovieDetailEvent(loaded)
}
