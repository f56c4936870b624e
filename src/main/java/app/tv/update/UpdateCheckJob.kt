/*
 * Runs the APK download job on the IO dispatcher, keeping blocking network and disk work off the
 * caller's thread.
 */
package app.tv.update

import com.evderen.android.tv.ui.update.TVUpdateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateCheckJob(update: TVUpdateViewModel) = withContext(Dispatchers.IO) {
    downloadUpdateJob(update)
}
