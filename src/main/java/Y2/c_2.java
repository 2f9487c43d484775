/*
 * Watchdog thread, started by its own constructor, that calls c() on its owner and sets p unless
 * latch o is counted down within the timeout.
 */
package Y2;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class c_2 extends Thread {

    final CountDownLatch o;
    boolean p;
    private final long g;
    private final WeakReference b;

    public c_2(a_2 owner, long timeoutMillis) {
        // Held weakly so the waiting thread does not keep the owner alive; if the owner was
        // collected, p stays false.
        b = new WeakReference(owner);
        g = timeoutMillis;
        o = new CountDownLatch(1);
        p = false;
        start();
    }

    private final void a() {
        a_2 target = (a_2) b.get();
        if (target != null) {
            target.c();
            p = true;
        }
    }

    // Fires when the latch is not counted down in time or the wait is interrupted.
    @Override
    public final void run() {
        try {
            if (!o.await(g, TimeUnit.MILLISECONDS)) {
                a();
            }
        } catch (InterruptedException e) {
            a();
        }
    }
}
