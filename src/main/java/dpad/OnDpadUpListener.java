package dpad;

/** A fragment of TvActivity's nav host that wants D-pad up presses; TvActivity calls it on each. */
public interface OnDpadUpListener {
    void onDpadUp();
}
