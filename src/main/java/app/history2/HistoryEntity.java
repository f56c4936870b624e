/*
 * Immutable value record for one history entry: a numeric movie id, seven required text fields, a
 * year and a creation timestamp. The constructor rejects null for every string field, so equals,
 * hashCode and toString can use those fields without null checks. All ten fields take part in
 * equality, hashing and the text form, so two entries for the same movie with different createAt
 * values are distinct.
 */
package app.history2;

import kotlin.jvm.internal.Intrinsics;



public final class HistoryEntity {
    public final long movieId;
    public final String title;
    public final String mediaType;
    public final String posterUrl;
    public final String genres;
    public final String ratingType;
    public final String quality;
    public final String overview;
    public final int year;
    public final long createAt;

    /**
     * Each of the seven string arguments is null-checked before any field is assigned, so a null
     * throws NullPointerException and no half-built instance escapes; movieId, year and createAt
     * are primitives and accept any value, including zero or negatives.
     */
    public HistoryEntity(long movieId, String title, String mediaType, String posterUrl, String genres, String ratingType, String quality, String overview, int year, long createAt) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        Intrinsics.checkNotNullParameter(posterUrl, "posterUrl");
        Intrinsics.checkNotNullParameter(genres, "genres");
        Intrinsics.checkNotNullParameter(ratingType, "ratingType");
        Intrinsics.checkNotNullParameter(quality, "quality");
        Intrinsics.checkNotNullParameter(overview, "overview");
        this.movieId = movieId;
        this.title = title;
        this.mediaType = mediaType;
        this.posterUrl = posterUrl;
        this.genres = genres;
        this.ratingType = ratingType;
        this.quality = quality;
        this.overview = overview;
        this.year = year;
        this.createAt = createAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryEntity)) {
            return false;
        }
        HistoryEntity historyEntity = (HistoryEntity) obj;
        // Every field must match, including createAt, so this cannot be used to find duplicates of
        // the same movie recorded at different times.
        return this.movieId == historyEntity.movieId && Intrinsics.areEqual(this.title, historyEntity.title) && Intrinsics.areEqual(this.mediaType, historyEntity.mediaType) && Intrinsics.areEqual(this.posterUrl, historyEntity.posterUrl) && Intrinsics.areEqual(this.genres, historyEntity.genres) && Intrinsics.areEqual(this.ratingType, historyEntity.ratingType) && Intrinsics.areEqual(this.quality, historyEntity.quality) && Intrinsics.areEqual(this.overview, historyEntity.overview) && this.year == historyEntity.year && this.createAt == historyEntity.createAt;
    }

    @Override
    public final int hashCode() {
        long movieIdValue = this.movieId;
        // Uses the usual multiply-by-31 chain; a long is folded to an int by XORing its high and
        // low 32 bits, so movieId 1 gives (int)(1 ^ 0) = 1 and movieId 2^32 gives (int)(2^32 ^ 1)
        // = 1 as well.
        int iHash = this.year + ((((((((((((((((int) (movieIdValue ^ (movieIdValue >>> 32))) * 31 + this.title.hashCode()) * 31) + this.mediaType.hashCode()) * 31) + this.posterUrl.hashCode()) * 31) + this.genres.hashCode()) * 31) + this.ratingType.hashCode()) * 31) + this.quality.hashCode()) * 31) + this.overview.hashCode()) * 31);
        long createAtValue = this.createAt;
        // createAt is folded the same way and added last, after the running hash is multiplied by
        // 31.
        return ((int) (createAtValue ^ (createAtValue >>> 32))) + (iHash * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HistoryEntity(movieId=");
        sb.append(this.movieId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", mediaType=");
        sb.append(this.mediaType);
        sb.append(", posterUrl=");
        sb.append(this.posterUrl);
        sb.append(", genres=");
        sb.append(this.genres);
        sb.append(", ratingType=");
        sb.append(this.ratingType);
        sb.append(", quality=");
        sb.append(this.quality);
        sb.append(", overview=");
        sb.append(this.overview);
        sb.append(", year=");
        sb.append(this.year);
        sb.append(", createAt=");
        return sb.append(this.createAt).append(")").toString();
    }
}
