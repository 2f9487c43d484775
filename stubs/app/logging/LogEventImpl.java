package app.logging;

/**
 * Stand-in for AutoValue_ClientInfo of transport-backend-cct (whose classes there extend its own
 * types, not the copies in app/logging that the app calls): the {@link LogEvent} that its builder
 * makes.
 */
final class LogEventImpl extends LogEvent {
    private final LogConfig config;
    private final Platform platform;

    private LogEventImpl(LogConfig config, Platform platform) {
        this.config = config;
        this.platform = platform;
    }

    @Override
    public LogConfig getConfig() {
        return config;
    }

    @Override
    public Platform getPlatform() {
        return platform;
    }

    static final class LogEventBuilderImpl extends LogEventBuilder {
        private LogConfig config;
        private Platform platform;

        @Override
        public LogEventBuilder setConfig(LogConfig config) {
            this.config = config;
            return this;
        }

        @Override
        public LogEventBuilder setPlatform(Platform platform) {
            this.platform = platform;
            return this;
        }

        @Override
        public LogEvent build() {
            return new LogEventImpl(config, platform);
        }
    }
}
