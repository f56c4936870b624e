/*
 * Converts a subtitle response into the domain subtitle, with a zero id and empty strings for
 * missing fields.
 */
package app.mapper;

import com.evderen.data.model.response.SubResponse;
import com.evderen.domain.model.anime.AnimeSubtitle;
import kotlin.jvm.internal.Intrinsics;

public final class SubtitleMapper implements Mapper {
    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        SubResponse dto = (SubResponse) obj;
        Intrinsics.checkNotNullParameter(dto, "dto");
        Long id = dto.id;
        long subtitleId = id != null ? id.longValue() : 0L;
        String url = dto.url;
        if (url == null) {
            url = "";
        }
        String language = dto.language;
        if (language == null) {
            language = "";
        }
        String format = dto.format;
        // A null id becomes 0, and a null url, language or format becomes an empty string, so the
        // subtitle never holds nulls.
        return new AnimeSubtitle(subtitleId, url, language, format != null ? format : "");
    }
}
