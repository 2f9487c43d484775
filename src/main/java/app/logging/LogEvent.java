package app.logging;

/**
 * The configuration and platform attached to a log entry.
 */
public abstract class LogEvent {

    /** Returns the configuration. */
    public abstract LogConfig getConfig();

    /** Returns the platform origin. */
    public abstract Platform getPlatform();

    /** Creates builder for creating {@link LogEvent}s. */
    public static LogEventBuilder builder() {
        return new LogEventImpl.LogEventBuilderImpl();
    }

    /**
     * Each constant carries a fixed integer code: UNKNOWN is 0 and ANDROID_FIREBASE is 23. The
     * codes are not contiguous, so they cannot be derived from ordinal().
     */
    public enum Platform {
        UNKNOWN(0), ANDROID_FIREBASE(23);
        private final int value;

        Platform(int value) {
            this.value = value;
        }
    }

    public abstract static class LogEventBuilder {
        /** Sets the configuration. */
        public abstract LogEventBuilder setConfig(LogConfig config);

        /** Sets the platform origin. */
        public abstract LogEventBuilder setPlatform(Platform platform);

        public abstract LogEvent build();
    }
}
