/*
 * Immutable record of a viewing position: a row id, optional user, movie and episode ids, episode
 * number, a time, a percent, an update timestamp and an optional Movie. equals checks all nine
 * fields, the boxed and object ones null-safely, and hashCode chains the same nine in the same
 * order so that equal objects hash alike. toString lists every field, printing "null" for absent
 * ones.
 */
package app.ui.model;

import com.evderen.domain.model.Movie;
import kotlin.jvm.internal.Intrinsics;

public final class ContinueWatch {
    public final long id;
    public final Movie movie;
    public final Long movieId;
    public final Long episodeId;
    public final int episodeNumber;
    public final int percent;
    public final long time;
    public final long updatedAt;
    public final Long userId;

    /**
     * The parameter order differs from the field declarations, with time before percent and userId
     * second; positional callers must follow this constructor order. Nothing is null-checked.
     */
    public ContinueWatch(long id, Long userId, Long movieId, Long episodeId, int episodeNumber, long time, int percent, long updatedAt, Movie movie) {
        this.id = id;
        this.userId = userId;
        this.movieId = movieId;
        this.episodeId = episodeId;
        this.episodeNumber = episodeNumber;
        this.time = time;
        this.percent = percent;
        this.updatedAt = updatedAt;
        this.movie = movie;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContinueWatch)) {
            return false;
        }
        ContinueWatch continueWatch = (ContinueWatch) obj;
        // The boxed ids are compared by value through Intrinsics.areEqual, so two distinct Long
        // objects holding the same number still match.
        return this.id == continueWatch.id && Intrinsics.areEqual(this.userId, continueWatch.userId) && Intrinsics.areEqual(this.movieId, continueWatch.movieId) && Intrinsics.areEqual(this.episodeId, continueWatch.episodeId) && this.episodeNumber == continueWatch.episodeNumber && this.time == continueWatch.time && this.percent == continueWatch.percent && this.updatedAt == continueWatch.updatedAt && Intrinsics.areEqual(this.movie, continueWatch.movie);
    }

    public final int hashCode() {
        long id = this.id;
        // Each long field (id, time, updatedAt) is folded to an int as upper 32 bits XOR lower 32
        // bits, e.g. a time of 5 gives 5 ^ 0 = 5.
        int idPart = ((int) (id ^ (id >>> 32))) * 31;
        Long userId = this.userId;
        int userIdPart = (idPart + (userId == null ? 0 : userId.hashCode())) * 31;
        Long movieId = this.movieId;
        int movieIdPart = (userIdPart + (movieId == null ? 0 : movieId.hashCode())) * 31;
        Long episodeId = this.episodeId;
        // Every nullable Long adds 0 when null; episodeNumber gets its own multiply-by-31 step
        // between episodeId and time.
        int episodePart = (((movieIdPart + (episodeId == null ? 0 : episodeId.hashCode())) * 31) + this.episodeNumber) * 31;
        long time = this.time;
        int timePart = (((episodePart + ((int) (time ^ (time >>> 32)))) * 31) + this.percent) * 31;
        long updatedAt = this.updatedAt;
        int updatedAtPart = (timePart + ((int) (updatedAt ^ (updatedAt >>> 32)))) * 31;
        Movie movie = this.movie;
        // movie is the last term, added without a final multiply, and contributes 0 when null.
        return updatedAtPart + (movie != null ? movie.hashCode() : 0);
    }

    public final String toString() {
        return "ContinueWatch(id=" + this.id + ", userId=" + this.userId + ", movieId=" + this.movieId + ", episodeId=" + this.episodeId
                + ", episodeNumber=" + this.episodeNumber + ", time=" + this.time + ", percent=" + this.percent + ", updatedAt="
                + this.updatedAt + ", movie=" + this.movie + ")";
    }
}
