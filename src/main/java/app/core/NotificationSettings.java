package app.core;

/** The notification setting as TvViewModel receives it from the component. No caller reads a member of it yet. */
public final class NotificationSettings {
}
