package com.evderen.data.model.response;

import java.util.Objects;

/**
 * The access and refresh tokens of a session.
 */
public final class TokenDataResponse {
    public final TokenResponse accessToken;
    public final TokenResponse refreshToken;

    public TokenDataResponse(TokenResponse accessToken, TokenResponse refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TokenDataResponse)) return false;
        TokenDataResponse other = (TokenDataResponse) o;
        return Objects.equals(accessToken, other.accessToken)
                && Objects.equals(refreshToken, other.refreshToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessToken, refreshToken);
    }
}
