/*
 * Generic form of the success, code and result envelope, with the result typed by T so one class
 * can carry any payload that Moshi can decode. Every field may be null, and equality and hashing
 * follow the field order success, code, result.
 */
package com.evderen.data.model.response;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ApiResponse<T> {
    public final Boolean success;
    public final Integer code;
    public final T result;

    public ApiResponse(@Json(name = "success") Boolean success, @Json(name = "code") Integer code, @Json(name = "result") T result) {
        this.success = success;
        this.code = code;
        this.result = result;
    }

    public final ApiResponse<T> copy(@Json(name = "success") Boolean success, @Json(name = "code") Integer code, @Json(name = "result") T result) {
        return new ApiResponse<>(success, code, result);
    }

    @Override
    public String toString() {
        return "ApiResponse(success=" + this.success + ", code=" + this.code + ", result=" + this.result + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only field values are compared, not the type argument, since erasure leaves no T to
        // check at runtime.
        if (!(o instanceof ApiResponse)) return false;
        ApiResponse<?> apiResponse = (ApiResponse<?>) o;
        if (!Intrinsics.areEqual(this.success, apiResponse.success)) return false;
        if (!Intrinsics.areEqual(this.code, apiResponse.code)) return false;
        return Intrinsics.areEqual(this.result, apiResponse.result);
    }

    @Override
    public int hashCode() {
        int hash = (this.success == null ? 0 : this.success.hashCode()) * 31;
        hash = (hash + (this.code == null ? 0 : this.code.hashCode())) * 31;
        return hash + (this.result != null ? this.result.hashCode() : 0);
    }
}
