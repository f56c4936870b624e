package base;

/** A screen told when the remote's focus reaches an edge of its content. */
public interface EdgeListener {
    void onLeftEdge();

    void onRightEdge();

    void onTopEdge();

    void onBottomEdge();
}
