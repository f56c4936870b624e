/*
 * Immutable description of the newest release: version name and code, download link, changelog and
 * the forceUpdate flag. Every field is a reference type and may be null, forceUpdate included, so
 * a reader must choose how to treat a missing flag.
 */
package com.evderen.data.model.response;

import java.util.Objects;

/**
 * The newest release as the version settings give it (forceUpdate 1 = must install).
 */
public final class LatestVersionResponse {
    public final String versionName;
    public final Integer versionCode;
    public final String downloadUrl;
    public final String changelog;
    public final Integer forceUpdate;

    public LatestVersionResponse(String versionName, Integer versionCode, String downloadUrl, String changelog, Integer forceUpdate) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.downloadUrl = downloadUrl;
        this.changelog = changelog;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatestVersionResponse)) return false;
        LatestVersionResponse other = (LatestVersionResponse) o;
        // Equality covers all five fields, so the same versionCode with a different changelog
        // compares unequal.
        return Objects.equals(versionName, other.versionName)
                && Objects.equals(versionCode, other.versionCode)
                && Objects.equals(downloadUrl, other.downloadUrl)
                && Objects.equals(changelog, other.changelog)
                && Objects.equals(forceUpdate, other.forceUpdate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(versionName, versionCode, downloadUrl, changelog, forceUpdate);
    }
}
