/*
 * Moshi-parsed error body, where "message" stays null when it is absent.
 */
package com.evderen.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "message")
    @JvmField val message: String? = null,
)
