package app.mapper;

import com.evderen.data.model.response.ReleaseCalendarResponse;

import app.ui.model.ReleaseCalendar;
import ma.a1_2;

/**
 * Copies the calendar fields unchanged and converts only the nested movie, through
 * MovieMapper.toMovie.
 */
public final class ReleaseCalendarMapper implements Mapper {
    public final MovieMapper movieMapper;

    public ReleaseCalendarMapper(MovieMapper movieMapper) {
        a1_2.p(movieMapper, "movieMapper");
        this.movieMapper = movieMapper;
    }

    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        ReleaseCalendarResponse dto = (ReleaseCalendarResponse) obj;
        a1_2.p(dto, "dto");
        return new ReleaseCalendar(dto.id, dto.movieId, dto.episodeId, dto.episodeNumber, dto.title, dto.airDate, dto.airTime, dto.dayOfWeek, dto.status, this.movieMapper.toMovie(dto.movie));
    }
}
