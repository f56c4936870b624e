/*
 * Immutable holder of one refresh token string under the JSON key "refreshToken", with the same
 * shape as LogoutRequest. Because equals checks instanceof RefreshTokenRequest, an instance never
 * equals a LogoutRequest that has the same token.
 */
package com.evderen.data.model.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;


@JsonClass(generateAdapter = true)
public final class RefreshTokenRequest {
    public final String refreshToken;

    /**
     * A null token throws NullPointerException here, which lets hashCode and toString use the
     * field without a guard.
     */
    public RefreshTokenRequest(@Json(name = "refreshToken") String refreshToken) {
        super();
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        this.refreshToken = refreshToken;
    }

    /**
     * Returns a new instance and applies the same null check.
     */
    public final RefreshTokenRequest copy(@Json(name = "refreshToken") String refreshToken) {
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        return new RefreshTokenRequest(refreshToken);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefreshTokenRequest)) {
            return false;
        }
        RefreshTokenRequest request = (RefreshTokenRequest) other;
        // Matches by string content, so separately built tokens with the same text are equal.
        if (Intrinsics.areEqual(this.refreshToken, request.refreshToken) == false) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.refreshToken.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("RefreshTokenRequest(refreshToken=").append(this.refreshToken).append(")").toString();
    }
}
