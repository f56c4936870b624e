/*
 * Immutable value holding one code string, sent as the JSON key "code"; two instances are equal
 * exactly when their codes are equal strings.
 */
package com.evderen.data.model.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;


@JsonClass(generateAdapter = true)
public final class LoginCodeRequest {
    public final String code;

    /**
     * The Kotlin null check throws NullPointerException on a null code, which keeps hashCode and
     * toString from failing later.
     */
    public LoginCodeRequest(@Json(name = "code") String code) {
        super();
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
    }

    /**
     * Builds a separate instance and leaves this one unchanged.
     */
    public final LoginCodeRequest copy(@Json(name = "code") String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        return new LoginCodeRequest(code);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginCodeRequest)) {
            return false;
        }
        LoginCodeRequest request = (LoginCodeRequest) other;
        if (Intrinsics.areEqual(this.code, request.code) == false) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.code.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the raw value, e.g. code "abc" gives LoginCodeRequest(code=abc).
        return new StringBuilder("LoginCodeRequest(code=").append(this.code).append(")").toString();
    }
}
