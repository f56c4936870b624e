package com.evderen.data.model.response;

import java.util.Objects;

/**
 * The legacy REST API's answer to a token refresh: the new access and refresh tokens.
 */
public final class RefreshTokenResponse {
    public final TokenDataResponse data;

    public RefreshTokenResponse(TokenDataResponse data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof RefreshTokenResponse && Objects.equals(data, ((RefreshTokenResponse) o).data));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(data);
    }
}
