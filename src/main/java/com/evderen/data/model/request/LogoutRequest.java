/*
 * Immutable holder of one refresh token string, serialized under the camelCase key "refreshToken"
 * rather than snake_case. Equality and hashing depend on the token text alone.
 */
package com.evderen.data.model.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;


@JsonClass(generateAdapter = true)
public final class LogoutRequest {
    public final String refreshToken;

    /**
     * A null token throws NullPointerException, so the field is never null.
     */
    public LogoutRequest(@Json(name = "refreshToken") String refreshToken) {
        super();
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        this.refreshToken = refreshToken;
    }

    /**
     * Creates a fresh instance with the given token, applying the same null check.
     */
    public final LogoutRequest copy(@Json(name = "refreshToken") String refreshToken) {
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        return new LogoutRequest(refreshToken);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only another LogoutRequest can match, even if another type holds the same token.
        if (!(other instanceof LogoutRequest)) {
            return false;
        }
        LogoutRequest request = (LogoutRequest) other;
        if (Intrinsics.areEqual(this.refreshToken, request.refreshToken) == false) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates directly to String.hashCode, consistent with the content-based equals above.
        return this.refreshToken.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("LogoutRequest(refreshToken=").append(this.refreshToken).append(")").toString();
    }
}
