/*
 * Immutable record for one scheduled release: a required numeric id plus nullable movie id,
 * episode number and name, datetime text, publish value, creation time and author, update time and
 * a Movie. equals compares all ten fields, the reference ones null-safely, and hashCode chains the
 * same ten in the same order with a multiplier of 31, so equal objects get equal hashes. toString
 * prints every field, showing "null" where a value is absent.
 */
package app.ui.model;

import com.evderen.domain.model.Movie;
import kotlin.jvm.internal.Intrinsics;

public final class ReleaseCalendar {
    public final Long createdAt;
    public final String createdBy;
    public final String datetime;
    public final String episodeName;
    public final Integer episodeNumber;
    public final long id;
    public final Movie movie;
    public final Long movieId;
    public final Integer publish;
    public final Long updateAt;

    /**
     * None of the ten arguments is null-checked; every reference field may be null, and all three
     * methods below handle that.
     */
    public ReleaseCalendar(long id, Long movieId, Integer episodeNumber, String episodeName, String datetime, Integer publish, Long createdAt, String createdBy, Long updateAt, Movie movie) {
        this.id = id;
        this.movieId = movieId;
        this.episodeNumber = episodeNumber;
        this.episodeName = episodeName;
        this.datetime = datetime;
        this.publish = publish;
        this.createdAt = createdAt;
        this.createdBy = createdBy;
        this.updateAt = updateAt;
        this.movie = movie;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReleaseCalendar)) {
            return false;
        }
        ReleaseCalendar releaseCalendar = (ReleaseCalendar) obj;
        // Boxed Long and Integer fields go through Intrinsics.areEqual, so they are compared by
        // value, not by identity.
        return this.id == releaseCalendar.id && Intrinsics.areEqual(this.movieId, releaseCalendar.movieId) && Intrinsics.areEqual(this.episodeNumber, releaseCalendar.episodeNumber) && Intrinsics.areEqual(this.episodeName, releaseCalendar.episodeName) && Intrinsics.areEqual(this.datetime, releaseCalendar.datetime) && Intrinsics.areEqual(this.publish, releaseCalendar.publish) && Intrinsics.areEqual(this.createdAt, releaseCalendar.createdAt) && Intrinsics.areEqual(this.createdBy, releaseCalendar.createdBy) && Intrinsics.areEqual(this.updateAt, releaseCalendar.updateAt) && Intrinsics.areEqual(this.movie, releaseCalendar.movie);
    }

    public final int hashCode() {
        long id = this.id;
        // id is the only primitive long and is folded as its upper XOR lower 32 bits, e.g. id 7
        // gives 7, before the first multiply by 31.
        int idPart = ((int) (id ^ (id >>> 32))) * 31;
        Long movieId = this.movieId;
        // From here each nullable field adds its own hash, or 0 when null, and the running total
        // is multiplied by 31; int overflow wraps silently, as Java defines.
        int movieIdPart = (idPart + (movieId == null ? 0 : movieId.hashCode())) * 31;
        Integer episodeNumber = this.episodeNumber;
        int episodeNumberPart = (movieIdPart + (episodeNumber == null ? 0 : episodeNumber.hashCode())) * 31;
        String episodeName = this.episodeName;
        int episodeNamePart = (episodeNumberPart + (episodeName == null ? 0 : episodeName.hashCode())) * 31;
        String datetime = this.datetime;
        int datetimePart = (episodeNamePart + (datetime == null ? 0 : datetime.hashCode())) * 31;
        Integer publish = this.publish;
        int publishPart = (datetimePart + (publish == null ? 0 : publish.hashCode())) * 31;
        Long createdAt = this.createdAt;
        int createdAtPart = (publishPart + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        String createdBy = this.createdBy;
        int createdByPart = (createdAtPart + (createdBy == null ? 0 : createdBy.hashCode())) * 31;
        Long updateAt = this.updateAt;
        int updateAtPart = (createdByPart + (updateAt == null ? 0 : updateAt.hashCode())) * 31;
        Movie movie = this.movie;
        // movie closes the chain, added without a final multiply and contributing 0 when null.
        return updateAtPart + (movie != null ? movie.hashCode() : 0);
    }

    public final String toString() {
        // datetime is printed exactly as the stored text, with no parsing or formatting.
        return "ReleaseCalendar(id=" + this.id + ", movieId=" + this.movieId + ", episodeNumber=" + this.episodeNumber + ", episodeName="
                + this.episodeName + ", datetime=" + this.datetime + ", publish=" + this.publish + ", createdAt=" + this.createdAt
                + ", createdBy=" + this.createdBy + ", updateAt=" + this.updateAt + ", movie=" + this.movie + ")";
    }
}
