package app.tv.moviedetail

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment
import core.ColorConstants

internal suspend fun collectWatchHistory(fragment: TvMovieDetailFragment) {
    // Emissions include null once continue-watch is cleared, so ContinueButtonLambda must handle
    // null.
    ColorConstants.collectWith(fragment.viewModel.watchHistory, ContinueButtonLambda(fragment))
}
