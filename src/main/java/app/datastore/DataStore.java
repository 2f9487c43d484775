package app.datastore;

import coroutines.Continuation;

import flow.DataFlow;

import functions.Operation;

public interface DataStore {
    /**
     * Applies the operation as an update; suspending, with completion delivered through the
     * continuation.
     */
    Object updateData(Operation operation, Continuation continuation);
    DataFlow getData();
}
