/*
 * Holds an episode's subbed and dubbed link lists and compares them by value: two instances are
 * equal when both lists match element by element in order, a null list equals only another null,
 * and hashCode agrees with equals.
 */
package com.evderen.data.model.response;

import java.util.List;
import java.util.Objects;

/**
 * The playable links of an episode, subbed and dubbed.
 */
public final class StreamingResponse {
    public final List<String> subLinks;
    public final List<String> dubLinks;

    public StreamingResponse(List<String> subLinks, List<String> dubLinks) {
        this.subLinks = subLinks;
        this.dubLinks = dubLinks;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StreamingResponse)) return false;
        StreamingResponse other = (StreamingResponse) o;
        return Objects.equals(subLinks, other.subLinks)
                && Objects.equals(dubLinks, other.dubLinks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(subLinks, dubLinks);
    }
}
