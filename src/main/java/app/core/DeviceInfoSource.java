package app.core;

/** The device's information as TvViewModel receives it from the component. No caller reads a member of it yet. */
public final class DeviceInfoSource {
}
