/*
 * Immutable pair of email and password strings, sent under the keys "email" and "password". Both
 * are null-checked in the constructor and in copy, and equals, hashCode and toString all use both
 * fields in that order.
 */
package com.evderen.data.model.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class LoginRequest {
    public final String email;

    public final String password;

    /**
     * Checks email before password, so when both are null the exception names email.
     */
    public LoginRequest(@Json(name = "email") String email, @Json(name = "password") String password) {
        super();
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        this.email = email;
        this.password = password;
    }

    public final LoginRequest copy(@Json(name = "email") String email, @Json(name = "password") String password) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        return new LoginRequest(email, password);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginRequest)) {
            return false;
        }
        LoginRequest request = (LoginRequest) other;
        // Compared by string content through equals, not by reference.
        if (Intrinsics.areEqual(this.email, request.email) == false) {
            return false;
        }
        if (Intrinsics.areEqual(this.password, request.password) == false) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as email.hashCode()*31 + password.hashCode() with int wraparound;
        // equal objects always share a hash because both fields feed it.
        var result = this.email.hashCode();
        result = result * 31 + this.password.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "LoginRequest(email=" + this.email + ", password=" + this.password + ")";
    }
}
