/*
 * Holds the signed-in user's profile as final boxed fields, each of which may be null, with value
 * equality over all nine.
 */
package com.evderen.data.model.response;

import java.util.Objects;

/**
 * The signed-in user (status 0 = unverified; premium 1 = yes).
 */
public final class UserResponse {
    public final Long id;
    public final String name;
    public final String email;
    public final Integer status;
    public final String phone;
    public final AvatarResponse avatar;
    /**
     * The avatar object and its id are kept as separate fields; the object is compared through
     * AvatarResponse.equals and the id by value.
     */
    public final Long avatarId;
    /**
     * premium and verified are Integer flags, so a missing value stays null rather than 0; compare
     * them with equals, not ==.
     */
    public final Integer premium;
    public final Integer verified;

    public UserResponse(Long id, String name, String email, Integer status, String phone, AvatarResponse avatar, Long avatarId, Integer premium, Integer verified) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.status = status;
        this.phone = phone;
        this.avatar = avatar;
        this.avatarId = avatarId;
        this.premium = premium;
        this.verified = verified;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserResponse)) return false;
        UserResponse other = (UserResponse) o;
        return Objects.equals(id, other.id)
                && Objects.equals(name, other.name)
                && Objects.equals(email, other.email)
                && Objects.equals(status, other.status)
                && Objects.equals(phone, other.phone)
                && Objects.equals(avatar, other.avatar)
                && Objects.equals(avatarId, other.avatarId)
                && Objects.equals(premium, other.premium)
                && Objects.equals(verified, other.verified);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal users always give the same
        // hash.
        return Objects.hash(id, name, email, status, phone, avatar, avatarId, premium, verified);
    }
}
