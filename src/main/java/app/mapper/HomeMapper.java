/*
 * Turns one home-screen section into a UI row, choosing the row kind from the numeric type.
 * Movies, filters and continue-watch entries are mapped through the three injected mappers. Each
 * call returns one of three row types.
 */
package app.mapper;

import com.evderen.data.model.response.HomeResponse;
import com.evderen.domain.model.Shortcut;

import app.ui.model.ContinueWatchRow;
import app.ui.model.MovieListRow;
import app.ui.model.SliderRow;
import app.mapper.Mappers;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class HomeMapper implements Mapper {

    public final MovieMapper movieMapper;
    public final FilterMapper filterMapper;
    public final ContinueWatchRowMapper continueWatchMapper;

    public HomeMapper(MovieMapper movieMapper, FilterMapper filterMapper, ContinueWatchRowMapper continueWatchMapper) {
        Intrinsics.checkNotNullParameter(movieMapper, "movieMapper");
        Intrinsics.checkNotNullParameter(filterMapper, "filterMapper");
        Intrinsics.checkNotNullParameter(continueWatchMapper, "continueWatchMapper");
        this.movieMapper = movieMapper;
        this.filterMapper = filterMapper;
        this.continueWatchMapper = continueWatchMapper;
    }

    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        HomeResponse dto = (HomeResponse) obj;
        Intrinsics.checkNotNullParameter(dto, "dto");
        Integer type = dto.type;
        MovieMapper movieMapper = this.movieMapper;
        List movies = dto.movies;
        // Type 1 becomes a slider made only of movies. Its title, subtitle and filters are never
        // read.
        if (type != null && type.intValue() == 1) {
            movieMapper.getClass();
            return new SliderRow(Mappers.mapList(movieMapper, movies));
        }
        String title = dto.title;
        // A missing title or subtitle becomes an empty string for both of the row kinds below.
        String rowTitle = title == null ? "" : title;
        String subtitle = dto.subtitle;
        String rowSubtitle = subtitle == null ? "" : subtitle;
        // Any type other than 1 and 4, including a null type, becomes a movie list row.
        if (type == null || type.intValue() != 4) {
            FilterMapper filterMapper = this.filterMapper;
            filterMapper.getClass();
            // The shortcut's final flag is true only for type 3. Type 2, or a null type, gives
            // false.
            Shortcut shortcut = new Shortcut(rowTitle, rowSubtitle, Mappers.mapList(filterMapper, dto.filters), type != null && type.intValue() == 3);
            movieMapper.getClass();
            return new MovieListRow(shortcut, Mappers.mapList(movieMapper, movies));
        }
        // Type 4 gets a shortcut with no filters and a false flag, no matter what filters the
        // response carries.
        Shortcut shortcut = new Shortcut(rowTitle, rowSubtitle, CollectionsKt.emptyList(), false);
        List continueWatch = dto.continueWatch;
        ContinueWatchRowMapper continueWatchRowMapper = this.continueWatchMapper;
        continueWatchRowMapper.getClass();
        // Its entries are converted by the ContinueWatchRowMapper, which in turn maps any nested
        // movie with its own MovieMapper.
        return new ContinueWatchRow(shortcut, Mappers.mapList(continueWatchRowMapper, continueWatch));
    }
}
