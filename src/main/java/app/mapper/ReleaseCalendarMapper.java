/*
 * Converts a release-calendar response into the UI model. Its fields pass through unchanged, and
 * the embedded movie is mapped with the injected MovieMapper.
 */
package app.mapper;

import com.evderen.data.model.response.ReleaseCalendarResponse;

import app.ui.model.ReleaseCalendar;
import kotlin.jvm.internal.Intrinsics;
public final class ReleaseCalendarMapper implements Mapper {
    public final MovieMapper movieMapper;

    public ReleaseCalendarMapper(MovieMapper movieMapper) {
        Intrinsics.checkNotNullParameter(movieMapper, "movieMapper");
        this.movieMapper = movieMapper;
    }

    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        ReleaseCalendarResponse dto = (ReleaseCalendarResponse) obj;
        Intrinsics.checkNotNullParameter(dto, "dto");
        // The movie is required, because toMovie rejects a null argument with
        // NullPointerException. Unlike the continue-watch row, this mapper has no null fallback
        // for it.
        return new ReleaseCalendar(dto.id, dto.movieId, dto.episodeId, dto.episodeNumber, dto.title, dto.airDate, dto.airTime, dto.dayOfWeek, dto.status, this.movieMapper.toMovie(dto.movie));
    }
}
