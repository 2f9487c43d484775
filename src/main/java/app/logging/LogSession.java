package app.logging;

import java.util.List;

/**
 * A log entry with its source, time range, label, count, status and items.
 */
public abstract class LogSession {

    // The associated log data.
    public abstract LogEvent getSource();

    // The start timestamp in milliseconds.
    public abstract long getStartMillis();

    // The end timestamp in milliseconds.
    public abstract long getEndMillis();

    // An optional label.
    public abstract String getLabel();

    // An optional count.
    public abstract Integer getCount();

    // The status of the entry.
    public abstract LogStatus getStatus();

    /**
     * The raw list of log data items set through setItems.
     */
    public abstract List getItems();

    /** Creates builder for creating {@link LogSession}s. */
    public static LogSession.LogSessionBuilder builder() {
        // The concrete builder is LogSessionFactory.LogSessionBuilderImpl.
        return new LogSessionFactory.LogSessionBuilderImpl();
    }

    /**
     * The label and count are the optional fields. Their public setters forward to package-private
     * internal setters.
     */
    public abstract static class LogSessionBuilder {
        /** Set the source. */
        public abstract LogSessionBuilder setSource(LogEvent source);

        /** Set the start timestamp millis. */
        public abstract LogSessionBuilder setStartMillis(long startMillis);

        /** Set the end timestamp millis. */
        public abstract LogSessionBuilder setEndMillis(long endMillis);

        /** Set the session label. */
        public LogSession.LogSessionBuilder setLabel(String label) {
            return setLabelInternal(label);
        }

        abstract LogSession.LogSessionBuilder setLabelInternal(String label);

        /** Sets the count value. */
        public LogSession.LogSessionBuilder setCount(int count) {
            // The int is boxed here, so a null count can only be set through setCountInternal from
            // inside this package.
            return setCountInternal(count);
        }

        abstract LogSession.LogSessionBuilder setCountInternal(Integer count);

        /** Sets the logging status. */
        public abstract LogSession.LogSessionBuilder setStatus(LogStatus status);

        /** Set the log data items. */
        public abstract LogSession.LogSessionBuilder setItems(List items);

        public abstract LogSession build();
    }
}
