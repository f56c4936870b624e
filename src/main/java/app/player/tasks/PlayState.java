/*
 * Immutable playback state with one allow flag, compared by that flag alone. PlayerStateCollector
 * calls playEpisode for it, as for ContinueState, whatever the flag holds.
 */
package app.player.tasks;

public final class PlayState implements PlaybackState {
    public final boolean allow;

    public PlayState(boolean allow) {
        this.allow = allow;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayState)) {
            return false;
        }
        return this.allow == ((PlayState) other).allow;
    }

    @Override
    public final int hashCode() {
        return this.allow ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "Play(allow=" + allow + ")";
    }
}
