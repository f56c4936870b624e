/*
 * Converts a movie response into the domain movie. It normalizes every nullable field to an empty
 * or zero default, sizes the poster URL, strips paragraph tags from the description and maps
 * genres through the injected GenreMapper. The other mappers that embed movies call toMovie
 * directly.
 */
package app.mapper;

import com.evderen.data.model.response.MovieResponse;
import com.evderen.domain.model.Movie;

import app.model.ContentType;
import app.mapper.Mappers;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MovieMapper implements Mapper {

    /**
     * Converts each genre entry of a movie. It is injected so that every movie mapped by this
     * instance shares one genre mapper.
     */
    public final GenreMapper genreMapper;

    public MovieMapper(GenreMapper genreMapper) {
        Intrinsics.checkNotNullParameter(genreMapper, "genreMapper");
        this.genreMapper = genreMapper;
    }

    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        return toMovie((MovieResponse) obj);
    }

    public final Movie toMovie(MovieResponse dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        long id = dto.id;
        String poster = dto.poster;
        // The size token is replaced with 400x568, so "p/{width}x{height}.jpg" becomes
        // "p/400x568.jpg". A null poster gives an empty URL.
        String posterUrl = StringsKt.replace(poster == null ? "" : poster, "{width}x{height}", "400x568", false);

        String title = dto.title;
        if (title == null) {
            title = "";
        }
        String englishTitle = dto.englishTitle;
        if (englishTitle == null) {
            englishTitle = "";
        }
        String japaneseTitle = dto.japaneseTitle;
        if (japaneseTitle == null) {
            japaneseTitle = "";
        }
        String otherTitle = dto.otherTitle;
        if (otherTitle == null) {
            otherTitle = "";
        }
        // The list always holds four entries in a fixed order: title, English, Japanese, other.
        // Missing titles are empty strings rather than being left out.
        List titles = CollectionsKt.listOf(new String[]{title, englishTitle, japaneseTitle, otherTitle});

        // Blank descriptions become empty; a paragraph wrapper is stripped
        String description = dto.description;
        if (description == null || StringsKt.isBlank(description)) {
            description = "";
        } else if (StringsKt.startsWith(description, "<p>", false)) {
            // The tags are stripped only when the text starts with "<p>", and then every paragraph
            // tag is removed. For example, "<p>A</p><p>B</p>" becomes "AB". Text such as
            // "x<p>y</p>" is kept as is.
            description = StringsKt.replace(StringsKt.replace(description, "<p>", "", false), "</p>", "", false);
        }

        String releaseDate = dto.releaseDate;
        if (releaseDate == null) {
            releaseDate = "";
        }
        Integer year = dto.year;
        int yearValue = year != null ? year.intValue() : 0;
        Integer type = dto.type;
        // Only type 1 is a movie. Any other value, including null, is treated as a TV series.
        ContentType contentType = type != null && type.intValue() == 1 ? ContentType.MOVIE : ContentType.TV_SERIES;
        String duration = dto.duration;
        if (duration == null) {
            duration = "";
        }
        Integer totalEpisodes = dto.totalEpisodes;
        int totalEpisodesValue = totalEpisodes != null ? totalEpisodes.intValue() : 0;
        Integer currentEpisode = dto.currentEpisode;
        int currentEpisodeValue = currentEpisode != null ? currentEpisode.intValue() : 0;
        Integer season = dto.season;
        int seasonValue = season != null ? season.intValue() : 0;
        Double rating = dto.rating;
        // A missing rating is 0.0. The views count below likewise defaults to 0.
        double ratingValue = rating != null ? rating.doubleValue() : 0.0d;
        Long views = dto.views;
        long viewsValue = views != null ? views.longValue() : 0L;
        GenreMapper genreMapper = this.genreMapper;
        genreMapper.getClass();
        List genres = Mappers.mapList(genreMapper, dto.genres);
        Integer trending = dto.trending;
        boolean isTrending = trending != null && trending.intValue() == 1;
        String ratingType = dto.ratingType;
        String ratingTypeValue = ratingType == null ? "" : ratingType;
        String quality = dto.quality;
        String qualityValue = quality == null ? "" : quality;
        Integer adult = dto.adult;
        // The trending and adult flags are true only when the field is exactly 1.
        return new Movie(id, posterUrl, title, titles, description, releaseDate, yearValue, contentType, duration, totalEpisodesValue, currentEpisodeValue, seasonValue, ratingValue, viewsValue, genres, isTrending, ratingTypeValue, qualityValue, adult != null && adult.intValue() == 1, 196608);
    }
}
