package app.core;

/** What the application keeps from its start; TvApp receives it from the component. No caller reads a member of it yet. */
public final class AppStartupStore {
}
