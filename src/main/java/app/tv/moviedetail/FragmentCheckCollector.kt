package app.tv.moviedetail

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment
import util.LifecycleLauncher

internal suspend fun runLaunchJobs(fragment: TvMovieDetailFragment) {
    // The launch jobs are handed to LifecycleLauncher, tied to this fragment.
    LifecycleLauncher.repeatOnLifecycle(fragment, LaunchJobsLambda(fragment))
}
