/*
 * Holds the current Context and a set of listeners waiting for one. attachContext stores the
 * context and notifies every listener. addListener notifies a new listener at once if a context is
 * already held, then keeps it for later attaches. clearContext drops the context and leaves the
 * listeners in place.
 */
package app.listeners2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextHub {

    /**
     * A copy-on-write set lets attachContext iterate while listeners are added. Adding the same
     * listener again is ignored.
     */
    private final Set<OnContextAvailableListener> listeners = new CopyOnWriteArraySet<OnContextAvailableListener>();
    private volatile Context appContext;

    public ContextHub() {
    }

    /**
     * The callback runs before the listener is stored, so a listener added twice is called each
     * time but stored once.
     */
    public final void addListener(final OnContextAvailableListener listener) {
        Context context = appContext;
        if (context != null) {
            listener.onContextAvailable(context);
        }
        listeners.add(listener);
    }

    public final void clearContext() {
        appContext = null;
    }

    public final void attachContext(Context context) {
        appContext = context;
        for (OnContextAvailableListener listener : listeners) {
            listener.onContextAvailable(context);
        }
    }
}
