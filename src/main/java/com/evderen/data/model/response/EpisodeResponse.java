/*
 * Immutable list entry for one episode: its id, the owning title's id, its number, a filler value
 * and a slug. All five fields are boxed or strings and may be null, and equality and hash code
 * cover every one of them.
 */
package com.evderen.data.model.response;

import java.util.Objects;

/**
 * One episode of a title in an episode list.
 */
public final class EpisodeResponse {
    public final Long id;
    public final Long movieId;
    public final Integer number;
    public final Integer filler;
    public final String slug;

    public EpisodeResponse(Long id, Long movieId, Integer number, Integer filler, String slug) {
        this.id = id;
        this.movieId = movieId;
        this.number = number;
        this.filler = filler;
        this.slug = slug;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EpisodeResponse)) return false;
        EpisodeResponse other = (EpisodeResponse) o;
        // Two entries sharing an id but not a number compare unequal, e.g. id 7 number 1 versus id
        // 7 number 2.
        return Objects.equals(id, other.id)
                && Objects.equals(movieId, other.movieId)
                && Objects.equals(number, other.number)
                && Objects.equals(filler, other.filler)
                && Objects.equals(slug, other.slug);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, movieId, number, filler, slug);
    }
}
