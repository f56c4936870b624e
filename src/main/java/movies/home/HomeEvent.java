package movies.home;

/**
 * A one-time event carried by a flow or state: the first observer that asks for its content gets
 * it, later ones get null, so a screen that is shown again does not act on it twice.
 */
public class HomeEvent<T> {
    /** The content, whether or not it has been handled. */
    public final T content;
    private boolean handled;

    public HomeEvent(T content) {
        this.content = content;
    }

    public final synchronized T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    /** The content, whether or not it has been handled. */
    public final T peekContent() {
        return content;
    }

    public final boolean getHasBeenHandled() {
        return handled;
    }
}
