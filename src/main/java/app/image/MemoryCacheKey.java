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
        // Every instance equals every other, whatever key and size hold; hashCode is one constant
        // to match.
        return other instanceof MemoryCacheKey;
    }

    @Override
    public final int hashCode() {
        return MemoryCacheKey.class.hashCode();
    }
}
