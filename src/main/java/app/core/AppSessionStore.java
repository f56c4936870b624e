package app.core;

/** What the application keeps for the running session; TvApp receives it from the component. No caller reads a member of it yet. */
public final class AppSessionStore {
}
