/*
 * Object pool that wraps SimplePool's acquire and release in a private lock, so several threads
 * can share one pool. acquire returns null when the pool is empty.
 */
package app.util.pool;

import androidx.core.util.Pools;

import kotlin.jvm.internal.Intrinsics;

// Pool whose acquire and release are guarded by a lock.
public class SynchronizedPool extends Pools.SimplePool {
    private final Object lock;

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
        this.lock = new Object();
    }

    @Override
    public boolean release(Object instance) {
        boolean released;
        // A null instance throws NullPointerException before the lock is taken.
        Intrinsics.checkNotNullParameter(instance, "instance");
        synchronized (this.lock) {
            released = super.release(instance);
        }
        return released;
    }

    @Override
    public Object acquire() {
        Object acquired;
        synchronized (this.lock) {
            acquired = super.acquire();
        }
        return acquired;
    }
}
