package app.core;

/** The update check as TvViewModel receives it from the component; the check itself runs in com.evderen.data.bridge.UpdateChecker. No caller reads a member of it yet. */
public final class UpdateChecker {
}
