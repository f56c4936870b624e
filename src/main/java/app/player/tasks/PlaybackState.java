package app.player.tasks;

/**
 * What the player's state flow tells the activity: play the selected episode (PlayState,
 * ContinueState) or stop (StopState).
 */
public interface PlaybackState {
}
