package dpad;

/** A fragment of TvActivity's nav host that wants D-pad down presses; TvActivity calls it on each. */
public interface OnDpadDownListener {
    void onDpadDown();
}
