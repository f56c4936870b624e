package account

import com.evderen.data.bridge.LocalStore

/** Drops a title from the continue-watching row kept on this device. */
class RemoveContinueWatchUseCase {
    operator fun invoke(movieId: Long): Result<Unit> = runCatching { LocalStore.removeContinue(movieId) }
}
