package app.logging;

import com.google.firebase.encoders.DataEncoder;

import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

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

    /** Builds a {@link DataEncoder} configured for log batches. */
    public static DataEncoder builder()
    {
        // Every call configures a fresh builder with LogBatchEncoding.CONFIG and
        // ignoreNullValues(true).
        return new JsonDataEncoderBuilder()
            .configureWith(LogBatchEncoding.CONFIG)
            .ignoreNullValues(true)
            .build();
    }
}
