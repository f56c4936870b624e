/*
 * Value wrapper around a map of tags. Its equality, hash code and string form all come from that
 * map, and EMPTY is a single shared instance over an empty map.
 */
package coil.target;

import java.util.Map;

import checks.Checks;

import collections.EmptyMaps;

public final class Tags {
    public static final Tags EMPTY = new Tags(EmptyMaps.INSTANCE);
    public final Map tags;

    public Tags(Map map) {
        this.tags = map;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Tags) {
            return Checks.areEqual(this.tags, ((Tags) other).tags);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return tags.hashCode();
    }

    @Override
    public final String toString() {
        return "Tags(tags=" + tags + ")";
    }
}
