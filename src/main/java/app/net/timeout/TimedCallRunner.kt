package app.net.timeout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

class TimedCallRunner {
    /**
     * Runs the settings sync job for [scope], giving up after [timeoutMs] milliseconds.
     */
    suspend fun runWithTimeout(scope: CoroutineScope, timeoutMs: Long) {
        // Failures, including the timeout, are ignored
        try {
            // withTimeout signals expiry with TimeoutCancellationException, an Exception subclass,
            // so the empty catch also swallows it.
            withTimeout(timeoutMs) {
                SyncSettingsJob(scope)
            }
        } catch (e: Exception) {
        }
    }
}
