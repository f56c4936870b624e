/*
 * Immutable subtitle descriptor of three strings. Equality uses all three, so the same link under
 * two different codes gives two distinct values, e.g. two entries in a HashSet.
 */
package com.evderen.data.model.response;

import java.util.Objects;

/**
 * One external subtitle: language code, name and link.
 */
public final class ExternalSubs {
    public final String code;
    public final String name;
    public final String link;

    public ExternalSubs(String code, String name, String link) {
        this.code = code;
        this.name = name;
        this.link = link;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExternalSubs)) return false;
        ExternalSubs other = (ExternalSubs) o;
        return Objects.equals(code, other.code)
                && Objects.equals(name, other.name)
                && Objects.equals(link, other.link);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, name, link);
    }
}
