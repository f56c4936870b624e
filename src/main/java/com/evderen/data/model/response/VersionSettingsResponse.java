/*
 * Wraps the newest release named by the version settings and compares by value through
 * LatestVersionResponse.equals.
 */
package com.evderen.data.model.response;

import java.util.Objects;

/**
 * The version settings: the newest release.
 */
public final class VersionSettingsResponse {
    public final LatestVersionResponse latestVersion;

    public VersionSettingsResponse(LatestVersionResponse latestVersion) {
        this.latestVersion = latestVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VersionSettingsResponse)) return false;
        VersionSettingsResponse other = (VersionSettingsResponse) o;
        // A null latestVersion equals only another null one, and Objects.hash of a single null
        // gives a fixed hash.
        return Objects.equals(latestVersion, other.latestVersion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(latestVersion);
    }
}
