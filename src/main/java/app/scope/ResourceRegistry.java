/*
 * Holds a lock object, a map, a set and a cancellation flag, plus a static helper that closes one
 * AutoCloseable.
 */
package app.scope;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import z8.PropertyAnimation;

/**
 * A registry of closeable resources.
 */
public final class ResourceRegistry {
    public final PropertyAnimation lock = new PropertyAnimation();
    public final LinkedHashMap map = new LinkedHashMap<>();
    public final LinkedHashSet set = new LinkedHashSet<>();

    /**
     * Volatile so a change made on one thread is visible to reads on others.
     */
    public volatile boolean cancelled;

    public static void closeQuietly(AutoCloseable autoCloseable) {
        // A null argument is ignored.
        if (autoCloseable != null) {
            try {
                autoCloseable.close();
            } catch (Exception e) {
                // Any exception from close is rethrown wrapped in a RuntimeException.
                throw new RuntimeException(e);
            }
        }
    }
}
