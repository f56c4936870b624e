package com.evderen.data.model.request;

/**
 * A body type of the legacy REST API (app.network.api); no code reads or fills its fields.
 */
public final class RegisterRequest {
}
