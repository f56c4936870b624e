/*
 * Singleton that returns the version number from VersionSource.currentVersion() on each call.
 */
package app.version;

import versioning.VersionSource;

public final class ValueProvider {
    public static final ValueProvider INSTANCE = new ValueProvider();

    public final int getVersion() {
        return VersionSource.currentVersion();
    }
}
