package app.ui.model;

import a0.TextBuilders;
import j0.TextFormat;
import ma.a1_2;

/**
 * Three contact strings compared field by field.
 */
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
        return a1_2.e(this.website, contactUs.website) && a1_2.e(this.twitter, contactUs.twitter) && a1_2.e(this.telegram, contactUs.telegram);
    }

    /**
     * website and telegram are dereferenced directly. Both must be non-null before this object is
     * hashed or used as a map key.
     */
    public final int hashCode() {
        int websitePart = this.website.hashCode() * 31;
        int twitterPart = TextFormat.mixHash(this.twitter, websitePart, 31);
        return this.telegram.hashCode() + twitterPart;
    }

    public final String toString() {
        return TextBuilders.appendAndBuild(new StringBuilder("ContactUs(website=").append(this.website).append(", twitter=").append(this.twitter)
                .append(", telegram="), this.telegram, ")");
    }

    public ContactUs(String website, String twitter, String telegram) {
        this.website = website;
        this.twitter = twitter;
        this.telegram = telegram;
    }
}
