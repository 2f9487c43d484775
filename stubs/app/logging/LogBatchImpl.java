package app.logging;

import java.util.List;

/**
 * Stand-in for AutoValue_BatchedLogRequest of transport-backend-cct (not on the class path): the
 * {@link LogBatch} that {@link LogBatch#create} makes.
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
