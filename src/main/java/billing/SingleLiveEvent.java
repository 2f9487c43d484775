package billing;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MutableLiveData que entrega cada valor una sola vez; si hay varios observadores
 * registrados, solo uno recibe la notificación.
 */
public class SingleLiveEvent extends MutableLiveData {

    /**
     * Raised on each new value and cleared by the first delivery.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    private void dispatchPending(@NonNull final Observer observer, Object value) {
        // compareAndSet lets only one delivery consume the value; later calls see false and skip
        // it.
        if (pending.compareAndSet(true, false))
            observer.onChanged(value);
    }

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer observer) {
        // More than one registration still works, but only one observer gets each value.
        if (hasActiveObservers())
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");

        // Observe the internal MutableLiveData
        super.observe(owner, t -> dispatchPending(observer, t));
    }

    @Override
    public void setValue(@Nullable Object t) {
        // The flag is raised before super.setValue(t) so the dispatch it starts finds it set.
        pending.set(true);
        super.setValue(t);
    }
}
