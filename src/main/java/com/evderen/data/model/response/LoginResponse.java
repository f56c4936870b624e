package com.evderen.data.model.response;

import java.util.Objects;

/**
 * A signed-in user with the session tokens (data.access, data.refresh: what the legacy auth path reads).
 */
public final class LoginResponse {
    public final UserResponse user;
    public final TokenDataResponse data;

    public LoginResponse(UserResponse user, TokenDataResponse data) {
        this.user = user;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoginResponse)) return false;
        LoginResponse other = (LoginResponse) o;
        return Objects.equals(user, other.user)
                && Objects.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(user, data);
    }
}
