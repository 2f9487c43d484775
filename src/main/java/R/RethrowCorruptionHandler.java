/*
 * Handles data-store corruption by never recovering: the corruption exception is rethrown
 * unchanged, so the caller sees the original failure.
 */
package R;

import androidx.datastore.core.CorruptionException;

import kotlin.coroutines.Continuation;

import app.datastore.CorruptionHandler;

public final class RethrowCorruptionHandler implements CorruptionHandler {
    @Override
    public Object handleCorruption(CorruptionException ex, Continuation continuation) {
        // Rethrows the checked exception without declaring it
        try {
            throw ex;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so this throws the very object it was given,
        // whatever its type.
        throw (T) thrown;
    }
}
