package app.logging;

import java.util.List;

/**
 * Stand-in for AutoValue_BatchedLogRequest of transport-backend-cct (whose classes there extend its
 * own types, not the copies in app/logging that the app calls): the {@link LogBatch} that {@link
 * LogBatch#create} makes.
 */
final class LogBatchImpl extends LogBatch {
    private final List items;

    LogBatchImpl(List items) {
        this.items = items;
    }

    @Override
    public List getItems() {
        return items;
    }
}
