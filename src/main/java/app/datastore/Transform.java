/*
 * Applies a Function2 operation continuation-style and returns the result as Object.
 */
package app.datastore;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public interface Transform {
    Object transform(Function2 operation, Continuation continuation);
}
