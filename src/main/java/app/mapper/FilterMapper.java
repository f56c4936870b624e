/*
 * Converts a filter response into the domain filter, replacing a null id or title with an empty
 * string.
 */
package app.mapper;

import com.evderen.data.model.response.FilterResponse;
import com.evderen.domain.model.Filter;
import kotlin.jvm.internal.Intrinsics;

public final class FilterMapper implements Mapper {
    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        FilterResponse dto = (FilterResponse) obj;
        Intrinsics.checkNotNullParameter(dto, "dto");
        String id = dto.id;
        String title = "";
        if (id == null) {
            id = "";
        }
        String responseTitle = dto.title;
        if (responseTitle != null) {
            title = responseTitle;
        }
        // A null dto throws NullPointerException at the check above. Otherwise the result never
        // holds null strings.
        return new Filter(id, title);
    }
}
