package app.core;

/** The player settings as TvViewModel receives them from the component. No caller reads a member of it yet. */
public final class PlayerSettings {
}
