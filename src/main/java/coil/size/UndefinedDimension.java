/*
 * A single shared cb.a_2 instance that marks a dimension with no value; only toString is
 * overridden.
 */
package coil.size;

public final class UndefinedDimension extends cb.a_2 {
    public static final UndefinedDimension UNDEFINED = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
