package app.image;

import qd.KeyData;
import qd.KeyDefaults;

public final class MemoryCacheKey {

    public final KeyData key;
    public final int size;

    public MemoryCacheKey(int key, int size) {
        this.size = size;
        int defaultValue = KeyDefaults.VALUE;
        this.key = new KeyData(key, 0);
    }

    @Override
    public final boolean equals(Object other) {
        // Instances are equal when both key and size match; hashCode combines the same fields
        // to match.
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemoryCacheKey)) {
            return false;
        }
        MemoryCacheKey that = (MemoryCacheKey) other;
        return size == that.size && key.equals(that.key);
    }

    @Override
    public final int hashCode() {
        return 31 * key.hashCode() + size;
    }
}
