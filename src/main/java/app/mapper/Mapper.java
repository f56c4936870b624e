package app.mapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts one input object into another; each implementation casts the input to its own response
 * type.
 */
public interface Mapper {
    Object map(Object input);

    /** Maps each element of the list with {@link #map}, keeping the order. */
    @SuppressWarnings("unchecked")
    default <O> List<O> mapList(List<?> list) {
        List<O> out = new ArrayList<>(list.size());
        for (Object item : list) {
            out.add((O) map(item));
        }
        return out;
    }
}
