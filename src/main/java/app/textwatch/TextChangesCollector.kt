/*
 * Bridges TextView edits into a producer channel through a ChannelTextWatcher that stays attached
 * until the channel closes.
 */
package app.textwatch

import android.os.Looper
import android.widget.TextView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class TextChangesCollector(private val view: TextView) {

  suspend fun collect(scope: ProducerScope<CharSequence>) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw IllegalStateException("Not in applications main thread")
    }
    val watcher = ChannelTextWatcher(1, scope)
    view.addTextChangedListener(watcher)
    // Suspends until the producer closes or is cancelled, then detaches the watcher.
    scope.awaitClose {
      view.removeTextChangedListener(watcher)
    }
  }
}
