package app.tv.moviedetail

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment
import common.NetworkInfoData

/**
 * Suspends while collecting; returns only if the flow completes or the caller is cancelled.
 */
internal suspend fun collectRelatedMovies(fragment: TvMovieDetailFragment) {
    fragment.viewModel.relatedMovies.collect(NetworkInfoData(4, fragment))
}
