/*
 * Describes one home-screen section: slug, title, subtitle, a type, lists of titles and filters,
 * and continue-watching rows. Every field except continueWatch is final, so that list field alone
 * can be replaced after construction. equals and hashCode include continueWatch, so replacing or
 * editing it changes the hash.
 */
package com.evderen.data.model.response;

import java.util.List;
import java.util.Objects;

/**
 * One row of the home screen: a list of titles (type 1 banner, 2 list, 3 shortcut row) or continue-watching rows
 * (type 4; DeleteContinueWatch drops a row from the cached list in place).
 */
public final class HomeResponse {
    public final String slug;
    public final String title;
    public final Integer type;
    public final List<MovieResponse> movies;
    public final String subtitle;
    public final List<FilterResponse> filters;
    /**
     * This field is not final, and hashCode covers it, so a HomeResponse held in a hash-based set
     * or used as a map key should not have this list changed while it is stored.
     */
    public List<ContinueWatchRowResponse> continueWatch;

    public HomeResponse(String slug, String title, Integer type, List<MovieResponse> movies, String subtitle, List<FilterResponse> filters, List<ContinueWatchRowResponse> continueWatch) {
        this.slug = slug;
        this.title = title;
        this.type = type;
        this.movies = movies;
        this.subtitle = subtitle;
        this.filters = filters;
        this.continueWatch = continueWatch;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeResponse)) return false;
        HomeResponse other = (HomeResponse) o;
        return Objects.equals(slug, other.slug)
                && Objects.equals(title, other.title)
                && Objects.equals(type, other.type)
                && Objects.equals(movies, other.movies)
                && Objects.equals(subtitle, other.subtitle)
                && Objects.equals(filters, other.filters)
                && Objects.equals(continueWatch, other.continueWatch);
    }

    @Override
    public int hashCode() {
        return Objects.hash(slug, title, type, movies, subtitle, filters, continueWatch);
    }
}
