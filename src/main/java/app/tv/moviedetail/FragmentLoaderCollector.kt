/*
 * Feeds each watch-history value to ContinueButtonLambda; collectLatest cancels an unfinished
 * handler run when a newer value arrives.
 */
package app.tv.moviedetail

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectWatchHistory(fragment: TvMovieDetailFragment) {
    fragment.viewModel.watchHistory.collectLatest(ContinueButtonLambda(fragment, null) as suspend (Any?) -> Unit)
}
