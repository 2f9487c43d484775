package app.logging;

/**
 * Stand-in for AndroidClientInfo of transport-backend-cct (not on the class path): the
 * configuration that a {@link LogEvent} carries.
 */
public abstract class LogConfig {
}
