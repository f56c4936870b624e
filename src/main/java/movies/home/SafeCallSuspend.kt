/*
 * Runs a block in the given scope and, if asked, sets the loading flag before it and clears it
 * after. Any failure other than cancellation is printed and reported as an unknown-error message.
 */
package movies.home

import com.evderen.android.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun FragmentViewModel.safeCall(
    scope: CoroutineScope, showLoading: Boolean, block: suspend CoroutineScope.() -> Unit
) {
    if (showLoading) loading.value = true

    try {
        scope.block()
    } catch (exception: Exception) {
        exception.printStackTrace()
        // Cancellation is rethrown so that the coroutine still stops, while other exceptions end
        // here.
        if (exception is CancellationException) throw exception
        sendMessage(StringResMessage(R.string.msg_unknown_error))
    }

    if (showLoading) loading.value = false
}
