/*
 * Runs the LaunchJobsLambda block whenever the fragment is at least STARTED, cancelling it on stop
 * and restarting it on the next start.
 */
package app.tv.moviedetail

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal suspend fun runLaunchJobs(fragment: TvMovieDetailFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED, LaunchJobsLambda(fragment, null) as suspend CoroutineScope.() -> Unit)
}
