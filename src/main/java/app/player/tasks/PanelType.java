package app.player.tasks;

/**
 * Passed to id.w_2.u by PlayerActionClickListener kinds 2, 3 and 5.
 */
public enum PanelType {
    SUBTITLE,
    QUALITY,
    AUDIO_TRACK
}
