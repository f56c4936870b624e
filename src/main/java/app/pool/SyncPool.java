/*
 * Runs the inherited g_2 methods a and b under one private lock, so callers on different threads
 * never run that superclass logic at the same time.
 */
package app.pool;

import t.g_2;
import kotlin.jvm.internal.Intrinsics;

public final class SyncPool extends g_2 {

    // Biến khóa an toàn
    public final Object lock;

    public SyncPool() {
        super(12, 1);
        this.lock = new Object();
    }

    @Override
    public final Object a() {
        Object instance;
        synchronized (lock) {
            instance = super.a();
        }
        return instance;
    }

    @Override
    public final boolean b(Object instance) {
        // A null instance fails here, before the lock is taken.
        Intrinsics.checkNotNullParameter(instance, "instance");
        boolean released;
        synchronized (lock) {
            released = super.b(instance);
        }
        return released;
    }

}
