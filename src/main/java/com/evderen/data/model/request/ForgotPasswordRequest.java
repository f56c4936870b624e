/*
 * Immutable value carrying one email address, serialized under the key "email"; equality, hashing
 * and the text form all depend on that single string.
 */
package com.evderen.data.model.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;


@JsonClass(generateAdapter = true)
public final class ForgotPasswordRequest {
    public final String email;

    /**
     * A null email throws NullPointerException here, so the field is never null and hashCode can
     * call email.hashCode() directly without a guard.
     */
    public ForgotPasswordRequest(@Json(name = "email") String email) {
        super();
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
    }

    /**
     * Returns a new instance rather than changing this one, and applies the same null check as the
     * constructor.
     */
    public final ForgotPasswordRequest copy(@Json(name = "email") String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        return new ForgotPasswordRequest(email);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForgotPasswordRequest)) {
            return false;
        }
        ForgotPasswordRequest request = (ForgotPasswordRequest) other;
        // Intrinsics.areEqual compares with equals, so two distinct String objects with the same
        // text count as equal.
        if (Intrinsics.areEqual(this.email, request.email) == false) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.email.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("ForgotPasswordRequest(email=").append(this.email).append(")").toString();
    }
}
