/*
 * Builds the UI user from a user response. It derives the active and premium flags and resolves
 * the avatar id from two possible sources.
 */
package app.mapper;

import com.evderen.data.model.response.AvatarResponse;
import com.evderen.data.model.response.UserResponse;

import app.ui.model.User;
import kotlin.jvm.internal.Intrinsics;
public final class UserMapper implements Mapper {
    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        UserResponse dto = (UserResponse) obj;
        Intrinsics.checkNotNullParameter(dto, "dto");
        Long id = dto.id;
        String name = dto.name;
        String email = dto.email;
        Integer status = dto.status;
        boolean isActive = status != null && status.intValue() == 1;
        Long avatarId = dto.avatarId;
        // The top-level avatarId wins. The id is read from the nested avatar only when it is
        // missing, and the result stays null when both are absent.
        if (avatarId == null) {
            AvatarResponse avatarResponse = dto.avatar;
            avatarId = avatarResponse != null ? Long.valueOf(avatarResponse.id) : null;
        }
        Integer premium = dto.premium;
        // No avatar URL is set here, unlike the login mapping. The id, name and email stay as
        // given, even when null.
        return new User(id, name, email, null, isActive, avatarId, premium != null && premium.intValue() == 1);
    }
}
