package app.player.tasks;

/**
 * Passed to PlayerPanels.settingsPanel by PlayerActionClickListener kinds 2, 3 and 5.
 */
public enum PanelType {
    SUBTITLE,
    QUALITY,
    AUDIO_TRACK
}
