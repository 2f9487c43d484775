package app.logging;

import java.util.List;

/**
 * Stand-in for AutoValue_LogRequest of transport-backend-cct (whose classes there extend its own
 * types, not the copies in app/logging that the app calls): the {@link LogSession} that its builder
 * makes.
 */
final class LogSessionFactory extends LogSession {
    /**
     * Unlike AutoValue classes, which compare by value, this class keeps Object's identity-based
     * equals and hashCode.
     */
    private final LogEvent source;
    private final long startMillis;
    private final long endMillis;
    private final String label;
    private final Integer count;
    private final LogStatus status;
    private final List items;

    private LogSessionFactory(LogSessionBuilderImpl builder) {
        source = builder.source;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        label = builder.label;
        count = builder.count;
        status = builder.status;
        items = builder.items;
    }

    @Override
    public LogEvent getSource() {
        return source;
    }

    @Override
    public long getStartMillis() {
        return startMillis;
    }

    @Override
    public long getEndMillis() {
        return endMillis;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public Integer getCount() {
        return count;
    }

    @Override
    public LogStatus getStatus() {
        return status;
    }

    @Override
    public List getItems() {
        return items;
    }

    static final class LogSessionBuilderImpl extends LogSession.LogSessionBuilder {
        private LogEvent source;
        private long startMillis;
        private long endMillis;
        private String label;
        private Integer count;
        private LogStatus status;
        private List items;

        @Override
        public LogSession.LogSessionBuilder setSource(LogEvent source) {
            this.source = source;
            return this;
        }

        @Override
        public LogSession.LogSessionBuilder setStartMillis(long startMillis) {
            this.startMillis = startMillis;
            return this;
        }

        @Override
        public LogSession.LogSessionBuilder setEndMillis(long endMillis) {
            this.endMillis = endMillis;
            return this;
        }

        @Override
        LogSession.LogSessionBuilder setLabelInternal(String label) {
            this.label = label;
            return this;
        }

        @Override
        LogSession.LogSessionBuilder setCountInternal(Integer count) {
            this.count = count;
            return this;
        }

        @Override
        public LogSession.LogSessionBuilder setStatus(LogStatus status) {
            this.status = status;
            return this;
        }

        @Override
        public LogSession.LogSessionBuilder setItems(List items) {
            this.items = items;
            return this;
        }

        /**
         * Builds with whatever was set, leaving unset longs at 0; AutoValue's generated build()
         * throws IllegalStateException when a required property, such as a primitive long, was
         * never set.
         */
        @Override
        public LogSession build() {
            return new LogSessionFactory(this);
        }
    }
}
