/*
 * Pairs a typed list of EpisodeResponse with a continueWatch list of wildcard type; readers must
 * cast its elements, and the class does not check their type.
 */
package com.evderen.data.model.response;

import java.util.List;
import java.util.Objects;

/**
 * The episodes of a title with the saved progress of each (ContinueWatchResponse items).
 */
public final class ListEpisodeResponse {
    public final List<EpisodeResponse> episodes;
    public final List<?> continueWatch;

    public ListEpisodeResponse(List<EpisodeResponse> episodes, List<?> continueWatch) {
        this.episodes = episodes;
        this.continueWatch = continueWatch;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ListEpisodeResponse)) return false;
        ListEpisodeResponse other = (ListEpisodeResponse) o;
        // List.equals compares element by element in order, so the same episodes in a different
        // order make two values unequal.
        return Objects.equals(episodes, other.episodes)
                && Objects.equals(continueWatch, other.continueWatch);
    }

    @Override
    public int hashCode() {
        return Objects.hash(episodes, continueWatch);
    }
}
