/*
 * Pairs a session's access and refresh tokens; equality and the hash follow TokenResponse's, side
 * by side.
 */
package com.evderen.data.model.response;

import java.util.Objects;

/**
 * The access and refresh tokens of a session.
 */
public final class TokenDataResponse {
    public final TokenResponse access;
    public final TokenResponse refresh;

    public TokenDataResponse(TokenResponse access, TokenResponse refresh) {
        this.access = access;
        this.refresh = refresh;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TokenDataResponse)) return false;
        TokenDataResponse other = (TokenDataResponse) o;
        // TokenResponse.token can be replaced in place, so a pair's equality and hash can change
        // after it is put in a set or map.
        return Objects.equals(access, other.access)
                && Objects.equals(refresh, other.refresh);
    }

    @Override
    public int hashCode() {
        return Objects.hash(access, refresh);
    }
}
