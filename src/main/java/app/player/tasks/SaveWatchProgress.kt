/*
 * Stores watch progress for the current episode as a last position and a whole percentage.
 */
package app.player.tasks

import com.evderen.android.tv.ui.player.TvPlayerViewModel

internal class SaveWatchProgress(
    private val position: Long,
    private val duration: Long,
    private val viewModel: TvPlayerViewModel
) {
    suspend fun run() {
        // For example, position 30000 of 120000 gives 25; a position at or past duration,
        // including a zero duration, gives 100 and stores duration.
        val progressPercent = (if (position < duration) {
            (100 * position) / duration
        } else 100L).toInt()
        val lastPosition = if (position < duration) {
            position
        } else duration
        viewModel.continueWatchUseCase(
            viewModel.currentEpisode.id,
            lastPosition,
            progressPercent
        )
    }
}
