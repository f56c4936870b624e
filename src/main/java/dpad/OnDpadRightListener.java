package dpad;

/** A fragment of TvActivity's nav host that wants D-pad right presses; TvActivity calls it on each. */
public interface OnDpadRightListener {
    void onDpadRight();
}
