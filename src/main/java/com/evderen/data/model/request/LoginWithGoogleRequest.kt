/*
 * Moshi request body that sends an ID token as "token", with "provider" defaulting to "google".
 */
package com.evderen.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginWithGoogleRequest(
    @Json(name = "token")
    val idToken: String,
    @Json(name = "provider")
    val provider: String = "google",
)
