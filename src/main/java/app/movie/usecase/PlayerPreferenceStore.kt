/*
 * Saves player subtitle and video settings as JSON in encrypted shared preferences and reads them
 * back, filling any missing or unreadable value from built-in defaults. One method does both:
 * non-null settings are written and null triggers a load, so callers read by passing null.
 */
package app.movie.usecase

import android.graphics.Color
import com.evderen.data.model.preference.GeneralPreference
import app.model.PlayerSettings
import app.model.SubtitleFont
import app.model.VideoQuality
import app.nativeconfig.NativeConfig
import app.preference.EncryptedPreference

class PlayerPreferenceStore(
    private val encryptedPreference: EncryptedPreference
) {
    // Stores the given settings and returns the defaults, or loads the stored settings when none are given.
    fun syncPreference(preference: PlayerSettings?): PlayerSettings {
        // Defaults are a semi-transparent black subtitle background (alpha 100 of 255), white
        // text, padding 18, size 22, the default font, auto quality, resize mode 0 and an empty
        // language code.
        val default = PlayerSettings(
            _subtitleBackgroundColor = Color.argb(100, 0, 0, 0),
            _subtitleTextColor = Color.WHITE,
            _subtitlePadding = 18,
            _subtitleTextSize = 22,
            _subtitleFontType = SubtitleFont.DEFAULT,
            _videoQuality = VideoQuality.AUTO,
            _defaultResizeMode = 0,
            _defaultLangCode = ""
        )
        return if (preference != null) {
            // Font is stored as its enum ordinal and quality as its height, so reordering
            // SubtitleFont entries changes which font an already stored number loads.
            val generalPreference = GeneralPreference(
                preference._subtitleBackgroundColor,
                preference._subtitleTextColor,
                preference._subtitlePadding,
                preference._subtitleTextSize,
                preference._subtitleFontType.ordinal,
                preference._videoQuality.height,
                preference._defaultResizeMode,
                preference._defaultLangCode,
            )
            val key = NativeConfig.getGeneralPreferenceKey()
            val editor = encryptedPreference.sharedPreferences.edit()
            editor.putString(
                key,
                encryptedPreference.moshi.adapter(GeneralPreference::class.java).toJson(generalPreference)
            )
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so a following load already sees this value.
            editor.apply()
            // Saving returns the defaults, not the settings just written.
            default
        } else {
            val json = encryptedPreference.sharedPreferences
                .getString(NativeConfig.getGeneralPreferenceKey(), "")
            // A missing key yields the empty default, which skips parsing.
            val data = if (!json.isNullOrEmpty()) {
                // Malformed JSON is caught here and becomes null, so the defaults are returned.
                runCatching {
                    encryptedPreference.moshi.adapter(GeneralPreference::class.java).fromJson(json)
                }.getOrNull()
            } else {
                null
            }
            if (data == null) {
                default
            } else {
                PlayerSettings(
                    _subtitleBackgroundColor = data.backgroundColor ?: default._subtitleBackgroundColor,
                    _subtitleTextColor = data.textColor ?: default._subtitleTextColor,
                    _subtitlePadding = data.paddingBottom ?: default._subtitlePadding,
                    _subtitleTextSize = data.textSize ?: default._subtitleTextSize,
                    _subtitleFontType = data.typeFace?.let {
                        // An ordinal outside the enum's range, such as -1, falls back to the
                        // default font; likewise a stored height that matches no VideoQuality
                        // gives AUTO.
                        SubtitleFont.entries.getOrNull(it) ?: default._subtitleFontType
                    } ?: default._subtitleFontType,
                    _videoQuality = data.defaultQuality?.let { quality ->
                        VideoQuality.entries.find { it.height == quality }
                    } ?: default._videoQuality,
                    _defaultResizeMode = data.defaultResizeMode ?: default._defaultResizeMode,
                    _defaultLangCode = data.langCode ?: default._defaultLangCode
                )
            }
        }
    }
}
