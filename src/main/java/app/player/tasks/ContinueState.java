/*
 * Immutable playback state carrying one allow flag, and two instances are equal exactly when their
 * flags match. PlayerStateCollector starts the episode on receiving it, as it does for PlayState.
 */
package app.player.tasks;

public final class ContinueState implements PlaybackState {
    public final boolean allow;

    public ContinueState(boolean allow) {
        this.allow = allow;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContinueState)) {
            return false;
        }
        return this.allow == ((ContinueState) other).allow;
    }

    @Override
    public final int hashCode() {
        return this.allow ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "Continue(allow=" + allow + ")";
    }
}
