/*
 * Extracts the latest-version details from a version settings response by handing its nested
 * latestVersion to LatestVersionMapper.
 */
package app.mapper;

import com.evderen.data.model.response.VersionSettingsResponse;
import kotlin.jvm.internal.Intrinsics;

public final class VersionSettingsMapper implements Mapper {

    /**
     * Held as an injected dependency. The mapping itself goes through the static toLatestVersion.
     */
    public final LatestVersionMapper lastVersionMapper;

    public VersionSettingsMapper(LatestVersionMapper lastVersionMapper) {
        Intrinsics.checkNotNullParameter(lastVersionMapper, "lastVersionMapper");
        this.lastVersionMapper = lastVersionMapper;
    }

    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        VersionSettingsResponse dto = (VersionSettingsResponse) obj;
        Intrinsics.checkNotNullParameter(dto, "dto");
        LatestVersionMapper latestVersionMapper = this.lastVersionMapper;
        latestVersionMapper.getClass();
        // A missing latestVersion is allowed, and the mapping then yields the all-default version
        // record.
        return LatestVersionMapper.toLatestVersion(dto.latestVersion);
    }
}
