/*
 * Emits the view's current text once and returns, without following later edits.
 */
package app.textwatch

import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

class TextViewTextCollector(private val view: TextView) {
  suspend fun collect(
    collector: FlowCollector<CharSequence>
  ) {
    collector.emit(view.text)

  }
}
