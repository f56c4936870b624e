package app.model

/**
 * The player's settings as PlayerPreferenceStore keeps them: subtitle look, the video quality to
 * select, the resize mode and the subtitle language chosen by default. The player's settings pane
 * changes the quality and the language in place; the store saves them back.
 */
data class PlayerSettings(
    @JvmField var _subtitleBackgroundColor: Int,
    @JvmField var _subtitleTextColor: Int,
    @JvmField var _subtitlePadding: Int,
    @JvmField var _subtitleTextSize: Int,
    @JvmField var _subtitleFontType: SubtitleFont,
    @JvmField var _videoQuality: VideoQuality,
    @JvmField var _defaultResizeMode: Int,
    @JvmField var _defaultLangCode: String
)
