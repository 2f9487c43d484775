package app.logging;

import java.util.List;

/**
 * The {@link LogBatch} that {@link LogBatch#create} makes.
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
