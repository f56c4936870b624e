package app.user

import com.evderen.data.bridge.LocalStore

/**
 * Saves how far an episode was watched (its position in milliseconds and the percent) to the
 * local progress store that the continue-watching row and the episode list read.
 */
class ContinueWatchUseCase {
    suspend operator fun invoke(episodeId: Long, position: Long, progress: Int) {
        LocalStore.saveProgress(episodeId, position, progress)
    }
}
