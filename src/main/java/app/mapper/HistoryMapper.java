package app.mapper;

import app.history2.HistoryEntity;
import app.model.ContentType;

import com.evderen.domain.model.Movie;

import java.util.Collections;

/**
 * Maps a stored watch-history row (tbl_history) to the Movie the history screen shows and opens.
 * The row keeps the genres as one text, which becomes the movie's genre text.
 */
public final class HistoryMapper implements Mapper {

    @Override
    public Object map(Object input) {
        HistoryEntity entity = (HistoryEntity) input;
        Movie movie = new Movie(entity.movieId, entity.posterUrl, entity.title, Collections.emptyList(),
                entity.overview, "", entity.year, contentType(entity.mediaType), "", 0, 0, 0, 0.0d, 0L,
                Collections.emptyList(), false, Collections.emptyList(), 0.0d, entity.ratingType,
                entity.quality, false);
        movie.genreNames = entity.genres;
        return movie;
    }

    /** The row's type is the ContentType's value ("movie", "tv") or its name. */
    private static ContentType contentType(String mediaType) {
        for (ContentType type : ContentType.values()) {
            if (type.value.equalsIgnoreCase(mediaType) || type.name().equalsIgnoreCase(mediaType)) {
                return type;
            }
        }
        return ContentType.MOVIE;
    }
}
