/*
 * Tabs of the home menu, passed to the host and compared with the current selection.
 */
package app.ui.listeners;

public enum MenuTab {
    SEARCH,
    HOME,
    TRENDING,
    SCHEDULERS,
    MY_LIST,
    MY_BOARD;
}
