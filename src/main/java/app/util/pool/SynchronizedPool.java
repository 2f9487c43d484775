package app.util.pool;

import d6.m_2;

// Pool whose acquire and release are guarded by a lock.
public class SynchronizedPool extends Pool {
    /**
     * The lock is a private object, so outside code synchronizing on the pool instance cannot
     * stall acquire or release.
     */
    private final Object lock;

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
        this.lock = new Object();
    }

    @Override
    public boolean release(Object instance) {
        boolean released;
        m_2.e(instance, "instance");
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
