package app.info

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The player's info panel: the title being played, as the player was started with it
 * ("extra_name"). Back closes it like the other player panels.
 */
class PlayerInfoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(inflater.context)
        text.text = activity?.intent?.getStringExtra("extra_name").orEmpty()
        text.setTextColor(Color.WHITE)
        text.setBackgroundColor(0xCC000000.toInt())
        text.gravity = Gravity.CENTER
        text.textSize = 24f
        text.isFocusable = true
        return text
    }
}
