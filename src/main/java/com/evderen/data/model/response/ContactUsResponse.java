/*
 * Immutable trio of email, website and message strings. Any of them may be null, because
 * Objects.equals treats two nulls as equal and Objects.hash accepts null fields.
 */
package com.evderen.data.model.response;

import java.util.Objects;

/**
 * Where users reach the team.
 */
public final class ContactUsResponse {
    public final String email;
    public final String website;
    public final String message;

    public ContactUsResponse(String email, String website, String message) {
        this.email = email;
        this.website = website;
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactUsResponse)) return false;
        ContactUsResponse other = (ContactUsResponse) o;
        // Comparison is field by field, so two values that differ only in message are unequal.
        return Objects.equals(email, other.email)
                && Objects.equals(website, other.website)
                && Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(email, website, message);
    }
}
