/*
 * Fetch settings made through ConfigSettingsBuilder. The builder starts with a fetch timeout of 60
 * and the library's default minimum fetch interval in seconds. Each setter rejects negative values
 * with IllegalArgumentException, accepts zero, and returns the builder for chaining.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class ConfigSettings {

    private final long minimumFetchInterval;
    private final long fetchTimeout;

    private ConfigSettings(final ConfigSettingsBuilder builder) {
        fetchTimeout = builder.fetchTimeout;
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class ConfigSettingsBuilder {
        private long fetchTimeout = 60;
        private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public ConfigSettings build() {
            // Copies the builder's current values, so later setter calls do not change settings
            // already built.
            return new ConfigSettings(this);
        }

        public ConfigSettingsBuilder setFetchTimeout(final long fetchTimeout) {
            // Example: -1 throws, while 0 is stored.
            if (fetchTimeout < 0) {
                throw new IllegalArgumentException(
                        String.format("Fetch connection timeout has to be a non-negative number. %d "
                                + "is an invalid argument", fetchTimeout));
            }
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public ConfigSettingsBuilder setMinimumFetchInterval(
                final long minimumFetchInterval) {
            if (minimumFetchInterval < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + minimumFetchInterval + " is an invalid argument");
            }
            this.minimumFetchInterval = minimumFetchInterval;
            return this;
        }
    }
}
