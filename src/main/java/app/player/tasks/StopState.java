/*
 * Stateless singleton playback state; PlayerStateCollector starts no playback for it.
 */
package app.player.tasks;

public final class StopState implements PlaybackState {
    public static final StopState INSTANCE = new StopState();
}
