/*
 * Immutable set of three contact strings, website, twitter and telegram, compared and hashed by
 * value.
 */
package app.ui.model;

import kotlin.jvm.internal.Intrinsics;

public final class ContactUs {
    public final String website;
    public final String twitter;
    public final String telegram;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactUs)) {
            return false;
        }
        ContactUs contactUs = (ContactUs) obj;
        // Comparison is null-safe for every field, so two contacts that both lack a twitter value
        // are equal.
        return Intrinsics.areEqual(this.website, contactUs.website) && Intrinsics.areEqual(this.twitter, contactUs.twitter) && Intrinsics.areEqual(this.telegram, contactUs.telegram);
    }

    public final int hashCode() {
        int websitePart = this.website.hashCode() * 31;
        // twitter is the only field treated as nullable in the hash (null adds 0); website above
        // and telegram below are dereferenced, so hashing requires both non-null.
        int twitterPart = (websitePart + (this.twitter == null ? 0 : this.twitter.hashCode())) * 31;
        return this.telegram.hashCode() + twitterPart;
    }

    public final String toString() {
        return new StringBuilder("ContactUs(website=").append(this.website).append(", twitter=").append(this.twitter)
                .append(", telegram=").append(this.telegram).append(")").toString();
    }

    /**
     * Arguments are stored as given, with no null checks.
     */
    public ContactUs(String website, String twitter, String telegram) {
        this.website = website;
        this.twitter = twitter;
        this.telegram = telegram;
    }
}
