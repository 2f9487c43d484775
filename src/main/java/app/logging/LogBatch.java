package app.logging;

import app.encoding.HttpRequest;

import app.encoding.builders.HttpRequestBuilder;

import java.util.List;

/**
 * A batch of log entries.
 */
public abstract class LogBatch {

    /** Returns the entries contained within this batch. */
    public abstract List getItems();

    /**
     * Creates a log batch.
     *
     * @param events  the entries to include in the batch.
     * @return an instance of {@link LogBatch}.
     */
    public static LogBatch create(List events) {
        return new LogBatchImpl(events);
    }

    /** Builds a {@link HttpRequest} configured for log batches. */
    public static HttpRequest builder()
    {
        // Every call configures a fresh builder with LogBatchEncoding.CONFIG and
        // ignoreNullValues(true).
        return new HttpRequestBuilder()
            .configureWith(LogBatchEncoding.CONFIG)
            .ignoreNullValues(true)
            .build();
    }
}
