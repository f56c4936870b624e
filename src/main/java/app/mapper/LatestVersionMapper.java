/*
 * Builds the domain version record from a version response. The response may be null, and missing
 * fields get defaults.
 */
package app.mapper;

import com.evderen.data.model.response.LatestVersionResponse;
import com.evderen.domain.model.LatestVersion;

public final class LatestVersionMapper implements Mapper {

    /**
     * No null check is made on the input. A null response gives an empty name, code 0, an empty
     * URL, an empty changelog and no forced update.
     */
    public static LatestVersion toLatestVersion(LatestVersionResponse latestVersionResponse) {
        String changelog = null;
        String versionName = latestVersionResponse != null ? latestVersionResponse.versionName : null;
        if (versionName == null) {
            versionName = "";
        }
        Integer code;
        int versionCode = (latestVersionResponse == null || (code = latestVersionResponse.versionCode) == null) ? 0 : code.intValue();
        String downloadUrl = latestVersionResponse != null ? latestVersionResponse.downloadUrl : null;
        if (downloadUrl == null) {
            downloadUrl = "";
        }
        if (latestVersionResponse != null) {
            changelog = latestVersionResponse.changelog;
        }
        Integer force;
        // An update is forced only when forceUpdate is exactly 1.
        boolean forceUpdate = latestVersionResponse != null && (force = latestVersionResponse.forceUpdate) != null && force.intValue() == 1;
        return new LatestVersion(versionName, versionCode, downloadUrl, changelog == null ? "" : changelog, forceUpdate);
    }

    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        return toLatestVersion((LatestVersionResponse) obj);
    }
}
