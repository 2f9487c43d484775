/*
 * Store contract: apply an update operation asynchronously, and expose the current data as a Flow.
 */
package app.datastore;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function2;

public interface DataStore {
    Object updateData(Function2 operation, Continuation continuation);
    Flow getData();
}
