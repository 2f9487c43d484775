package app.datastore;

import coroutines.Continuation;

import functions.Operation;

public interface Transform {
    /**
     * Applies the operation inside a suspending call that resumes through the continuation.
     */
    Object transform(Operation operation, Continuation continuation);
}
