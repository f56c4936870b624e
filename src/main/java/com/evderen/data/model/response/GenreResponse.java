/*
 * Immutable genre entry with a primitive id, so the id is never null, while name, slug and adult
 * may be null; equals and hashCode cover all four fields.
 */
package com.evderen.data.model.response;

import java.util.Objects;

/**
 * One genre of a title.
 */
public final class GenreResponse {
    public final long id;
    public final String name;
    public final String slug;
    public final Integer adult;

    public GenreResponse(long id, String name, String slug, Integer adult) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.adult = adult;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GenreResponse)) return false;
        GenreResponse other = (GenreResponse) o;
        // Objects.equals boxes the long id, so ids 3 and 3 match, and Objects.hash uses the boxed
        // Long's hash.
        return Objects.equals(id, other.id)
                && Objects.equals(name, other.name)
                && Objects.equals(slug, other.slug)
                && Objects.equals(adult, other.adult);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, slug, adult);
    }
}
