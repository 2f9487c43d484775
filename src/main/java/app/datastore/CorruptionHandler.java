/*
 * Callback the store calls with a CorruptionException; it answers continuation-style, returning
 * Object.
 */
package app.datastore;

import androidx.datastore.core.CorruptionException;

import kotlin.coroutines.Continuation;

public interface CorruptionHandler {
    Object handleCorruption(CorruptionException ex, Continuation continuation);
}
