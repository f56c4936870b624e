/*
 * Converts an avatar response into the UI avatar model, turning its sized URL template into a
 * fixed 150x150 image URL.
 */
package app.mapper;

import com.evderen.data.model.response.AvatarResponse;

import app.ui.model.Avatar;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
public final class AvatarMapper implements Mapper {
    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        AvatarResponse dto = (AvatarResponse) obj;
        Intrinsics.checkNotNullParameter(dto, "dto");
        // Only the exact, case-sensitive "{width}x{height}" token is replaced. For example,
        // "img/{width}x{height}/a.png" becomes "img/150x150/a.png". The id, path and group pass
        // through unchanged.
        return new Avatar(dto.id, StringsKt.replace(dto.url, "{width}x{height}", "150x150", false), dto.path, dto.group);
    }
}
