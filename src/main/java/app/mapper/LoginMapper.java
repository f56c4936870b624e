/*
 * Builds the UI user from a login response, including an avatar URL sized to 150x150 and flags
 * derived from numeric fields.
 */
package app.mapper;

import com.evderen.data.model.response.LoginResponse;

import app.ui.model.User;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
public final class LoginMapper implements Mapper {

    public static User toUser(LoginResponse dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        // The nested user must be present, because it is dereferenced directly. A missing avatar
        // gives an empty URL and a null avatar id. The status and premium flags are true only when
        // the value is 1.
        return new User(dto.user.id, dto.user.name, dto.user.email,
                StringsKt.replace(dto.user.avatar != null ? dto.user.avatar.url != null ? dto.user.avatar.url : "" : "", "{width}x{height}", "150x150", false),
                dto.user.status != null && dto.user.status == 1,
                dto.user.avatar != null ? Long.valueOf(dto.user.avatar.id) : null,
                dto.user.premium != null && dto.user.premium == 1);
    }

    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        return toUser((LoginResponse) obj);
    }
}
