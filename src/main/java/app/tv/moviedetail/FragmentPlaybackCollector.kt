package app.tv.moviedetail

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment
import core.ColorConstants

internal suspend fun collectMovieState(fragment: TvMovieDetailFragment) {
    // Every movieState emission goes to MovieSetupLambda bound to this fragment.
    ColorConstants.collectWith(fragment.viewModel.movieState, MovieSetupLambda(fragment))
}
