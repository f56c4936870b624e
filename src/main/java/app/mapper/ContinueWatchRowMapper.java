/*
 * Converts one continue-watching entry into the UI model. Missing numbers get zero defaults,
 * progress is rounded to a whole percent, and the nested movie is mapped through the injected
 * MovieMapper when present.
 */
package app.mapper;

import com.evderen.data.model.response.ContinueWatchRowResponse;
import com.evderen.data.model.response.MovieResponse;

import app.ui.model.ContinueWatch;
import kotlin.jvm.internal.Intrinsics;
public final class ContinueWatchRowMapper implements Mapper {
    /**
     * Shared with other mappers that build movies, and used here only for the optional nested
     * movie.
     */
    public final MovieMapper movieMapper;

    public ContinueWatchRowMapper(MovieMapper movieMapper) {
        Intrinsics.checkNotNullParameter(movieMapper, "movieMapper");
        this.movieMapper = movieMapper;
    }

    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        ContinueWatchRowResponse dto = (ContinueWatchRowResponse) obj;
        Intrinsics.checkNotNullParameter(dto, "dto");
        long id = dto.id;
        Long userId = dto.userId;
        Long movieId = dto.movieId;
        Long episodeId = dto.episodeId;
        Integer number = dto.episodeNumber;
        // A missing episode number becomes 0. The position and updatedAt values below default to 0
        // the same way.
        int episodeNumber = number != null ? number.intValue() : 0;
        Long position = dto.position;
        long positionValue = position != null ? position.longValue() : 0L;
        Float progress = dto.progress;
        int percent = 0;
        if (progress != null) {
            float progressValue = progress.floatValue();
            // NaN is rejected explicitly, because Math.round would otherwise quietly turn it into
            // 0.
            if (Float.isNaN(progressValue)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            // Math.round rounds half up, so a progress of 42.5 becomes 43, while 42.4 becomes 42.
            // A null progress leaves percent at 0.
            percent = Math.round(progressValue);
        }
        Long updatedAt = dto.updatedAt;
        long updatedAtValue = updatedAt != null ? updatedAt.longValue() : 0L;
        MovieResponse movieResponse = dto.movie;
        // When movie is null the row carries no movie rather than failing. The user, movie and
        // episode ids stay nullable and are passed as given.
        return new ContinueWatch(id, userId, movieId, episodeId, episodeNumber, positionValue, percent, updatedAtValue, movieResponse != null ? this.movieMapper.toMovie(movieResponse) : null);
    }
}
