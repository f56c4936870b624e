package com.evderen.data.model.response;

import java.util.Objects;

/**
 * A signed-in user with the session tokens.
 */
public final class LoginResponse {
    public final UserResponse user;
    public final TokenDataResponse token;

    public LoginResponse(UserResponse user, TokenDataResponse token) {
        this.user = user;
        this.token = token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoginResponse)) return false;
        LoginResponse other = (LoginResponse) o;
        return Objects.equals(user, other.user)
                && Objects.equals(token, other.token);
    }

    @Override
    public int hashCode() {
        return Objects.hash(user, token);
    }
}
