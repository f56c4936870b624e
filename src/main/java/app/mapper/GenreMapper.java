/*
 * Converts a genre response into the domain genre. Null text becomes empty, and the numeric adult
 * field becomes a boolean.
 */
package app.mapper;

import com.evderen.data.model.response.GenreResponse;
import com.evderen.domain.model.Genre;
import kotlin.jvm.internal.Intrinsics;

public final class GenreMapper implements Mapper {
    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        GenreResponse dto = (GenreResponse) obj;
        Intrinsics.checkNotNullParameter(dto, "dto");
        String name = dto.name;
        if (name == null) {
            name = "";
        }
        String slug = dto.slug;
        if (slug == null) {
            slug = "";
        }
        Integer adult = dto.adult;
        // The id passes through unchanged. Only an adult value of exactly 1 sets the flag, so
        // null, 0 or 2 all give false.
        return new Genre(dto.id, name, slug, adult != null && adult.intValue() == 1);
    }
}
