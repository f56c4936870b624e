/*
 * Starts LaunchSubtitleCoroutine each time the activity reaches STARTED and cancels it when the
 * activity drops below that state; run suspends until the lifecycle is destroyed.
 */
package app.player.tasks

import com.evderen.android.tv.ui.player.TvPlayerActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class PlayerBootstrap(
    private val activity: TvPlayerActivity
) {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, LaunchSubtitleCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
