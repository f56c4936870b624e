package app.textwatch

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

/** Sends each new text of the watched view into [scope]'s channel. */
class ChannelTextWatcher(private val kind: Int, private val scope: ProducerScope<CharSequence>) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    scope.trySend(s)
  }

  override fun afterTextChanged(s: Editable?) {}
}
