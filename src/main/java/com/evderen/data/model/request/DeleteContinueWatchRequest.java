/*
 * Immutable wrapper around one history entry id; equality and hash code depend only on that id, so
 * two requests for the same entry are interchangeable.
 */
package com.evderen.data.model.request;

import java.util.Objects;

/**
 * Removes one continue-watching entry.
 */
public final class DeleteContinueWatchRequest {
    public final long historyId;

    public DeleteContinueWatchRequest(long historyId) {
        this.historyId = historyId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeleteContinueWatchRequest)) return false;
        DeleteContinueWatchRequest other = (DeleteContinueWatchRequest) o;
        // The long is boxed for comparison, so ids 42 and 42 compare equal.
        return Objects.equals(historyId, other.historyId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(historyId);
    }
}
