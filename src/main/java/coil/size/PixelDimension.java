/*
 * Holds a positive pixel count as a cb.a_2 dimension; the constructor rejects zero and negatives,
 * and equality, hashing and text all come from px alone.
 */
package coil.size;

public final class PixelDimension extends cb.a_2 {
    public final int px;

    public PixelDimension(int px) {
        this.px = px;
        boolean valid = false;
        if (0 < px) {
            valid = true;
        }
        // For example, px 0 or -5 leaves valid false and throws IllegalArgumentException, while px
        // 1 passes.
        if (!valid) {
            throw new IllegalArgumentException("px must be > 0.".toString());
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof PixelDimension) && this.px == ((PixelDimension) other).px;
    }

    @Override
    public final int hashCode() {
        return this.px;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.px);
    }
}
