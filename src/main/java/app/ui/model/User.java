/*
 * Immutable account profile carrying an id, name, email, avatar url and avatar id, plus two flags
 * for email verification and password presence. equals covers all seven fields, the hash chains
 * them in constructor order, and toString prints them all.
 */
package app.ui.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Account profile. name and email are passed to Intrinsics.checkNotNullParameter in the constructor, while id, avatarUrl and
 * avatarId are null-checked when hashing.
 */
public final class User {
    public final String avatarUrl;
    public final Long avatarId;
    public final String email;
    public final boolean hasPassword;
    public final Long id;
    public final boolean isEmailVerify;
    public final String name;

    /**
     * Argument order puts isEmailVerify before avatarId, unlike the field declarations; positional
     * callers must follow this order.
     */
    public User(Long id, String name, String email, String avatarUrl, boolean isEmailVerify, Long avatarId, boolean hasPassword) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(email, "email");
        this.id = id;
        this.name = name;
        this.email = email;
        this.avatarUrl = avatarUrl;
        this.isEmailVerify = isEmailVerify;
        this.avatarId = avatarId;
        this.hasPassword = hasPassword;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof User)) {
            return false;
        }
        User user = (User) obj;
        // The Long and String fields are compared by value through Intrinsics.areEqual; the two
        // flags are compared directly.
        return Intrinsics.areEqual(this.id, user.id) && Intrinsics.areEqual(this.name, user.name) && Intrinsics.areEqual(this.email, user.email) && Intrinsics.areEqual(this.avatarUrl, user.avatarUrl) && this.isEmailVerify == user.isEmailVerify && Intrinsics.areEqual(this.avatarId, user.avatarId) && this.hasPassword == user.hasPassword;
    }

    public final int hashCode() {
        Long id = this.id;
        // The first three fields form the prefix: id adds 0 when null, then name and email add
        // their string hashes, each step multiplied by 31.
        int emailPart = (((id == null ? 0 : id.hashCode()) * 31 + this.name.hashCode()) * 31 + this.email.hashCode()) * 31;
        String avatarUrl = this.avatarUrl;
        // Booleans count as 1 for true and 0 for false, so a verified email adds 1 before the next
        // multiply by 31.
        int verifyPart = (((emailPart + (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 31) + (this.isEmailVerify ? 1 : 0)) * 31;
        Long avatarId = this.avatarId;
        // hasPassword is added last and unmultiplied, so two users differing only in that flag
        // have hashes exactly one apart.
        return ((verifyPart + (avatarId != null ? avatarId.hashCode() : 0)) * 31) + (this.hasPassword ? 1 : 0);
    }

    public final String toString() {
        // name and email appear in full in this text, so any log that prints a User carries both.
        return "User(id=" + this.id + ", name=" + this.name + ", email=" + this.email + ", avatarUrl=" + this.avatarUrl
                + ", isEmailVerify=" + this.isEmailVerify + ", avatarId=" + this.avatarId + ", hasPassword=" + this.hasPassword + ")";
    }
}
