package dpad;

/** A fragment of TvActivity's nav host that wants D-pad left presses; TvActivity calls it on each. */
public interface OnDpadLeftListener {
    void onDpadLeft();
}
