/*
 * Rebuilds a domain movie from a stored history entity, which is the reverse direction from the
 * response mappers. Only the fields kept in history are filled, and the rest are left null, zero
 * or false.
 */
package app.mapper;

import com.evderen.domain.model.Movie;

import app.history2.HistoryEntity;
import app.model.ContentType;
import kotlin.jvm.internal.Intrinsics;
public final class MovieDetailMapper implements Mapper {
    @Override
    public final Object map(Object obj) {
        HistoryEntity dto = (HistoryEntity) obj;
        Intrinsics.checkNotNullParameter(dto, "dto");
        long movieId = dto.movieId;
        String posterUrl = dto.posterUrl;
        String title = dto.title;
        ContentType contentType = null;
        // The stored media type is matched against each ContentType value. An unknown or null
        // value falls back to MOVIE.
        for (ContentType candidate : ContentType.values()) {
            if (Intrinsics.areEqual(candidate.value, dto.mediaType)) {
                contentType = candidate;
                break;
            }
        }
        if (contentType == null) {
            contentType = ContentType.MOVIE;
        }
        Movie movie = new Movie(movieId, posterUrl, title, null, dto.overview, null, dto.year, contentType, null, 0, 0, 0, 0.0d, 0L, null, false, dto.ratingType, dto.quality, false, 1310504);
        String genres = dto.genres;
        // The genres string must be non-null. A null value throws NullPointerException here,
        // before it is assigned after construction.
        Intrinsics.checkNotNullParameter(genres, "<set-?>");
        movie.genreNames = genres;
        return movie;
    }
}
