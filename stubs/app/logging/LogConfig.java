package app.logging;

/**
 * Stand-in for AndroidClientInfo of transport-backend-cct (whose classes there extend its own
 * types, not the copies in app/logging that the app calls): the configuration that a {@link
 * LogEvent} carries.
 */
public abstract class LogConfig {
}
