package app.mapper;

/**
 * Converts one input object into another; each implementation casts the input to its own response
 * type.
 */
public interface Mapper {
    Object map(Object input);
}
