package base;

/** The search tab: the host moves focus to its input when the tab is chosen. */
public interface SearchFocusable {
    void focusSearchInput();
}
