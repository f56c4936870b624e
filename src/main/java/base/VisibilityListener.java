package base;

/** A screen told when the host shows (false) or hides (true) it. */
public interface VisibilityListener {
    void onHiddenChanged(boolean hidden);
}
