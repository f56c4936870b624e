package com.evderen.data.model.response;

import java.util.Objects;

/**
 * A token and its expiry (ISO-8601 UTC, empty when none). The token is replaced in place when a
 * refresh stores new tokens (AuthSession.updateTokens).
 */
public final class TokenResponse {
    public String token;
    public final String expiresAt;

    public TokenResponse(String token, String expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TokenResponse)) return false;
        TokenResponse other = (TokenResponse) o;
        return Objects.equals(token, other.token)
                && Objects.equals(expiresAt, other.expiresAt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(token, expiresAt);
    }
}
