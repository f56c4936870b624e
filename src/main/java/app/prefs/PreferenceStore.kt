/*
 * Writes and reads one string preference through TvApp holders with keys from NativeConfig, and
 * turns a bound into a random number string.
 */
package app.prefs

import android.content.Context
import androidx.annotation.Keep
import app.nativeconfig.NativeConfig
import com.evderen.android.tv.TvApp
import kotlin.random.Random

@Keep
object PreferenceStore {

    @JvmStatic
    fun putPreference(context: Context, value: String) {
        // Non-TvApp contexts write nothing.
        val tvApp = context.applicationContext as? TvApp ?: return
        val holder = tvApp.preferenceHolder
        holder.prefs.sharedPreferences.edit().run {
            putString(NativeConfig.INSTANCE.getConfigF(), value)
            apply()
        }
    }

    @JvmStatic
    fun getPreference(context: Context): String {
        val tvApp = context.applicationContext as? TvApp ?: return ""
        val holder = tvApp.preferenceHolderTwo
        // Missing entries read back as an empty string.
        return holder.prefs.sharedPreferences.getString(NativeConfig.INSTANCE.getConfigN(), "") as String
    }

    @JvmStatic
    fun toDisplayString(l: Long): String {
      // Yields a random value from 0 until l; a non-positive l makes nextLong throw.
      return Random.nextLong(l).toString()
    }


}
