package app.logging;

/**
 * The configuration that a {@link LogEvent} carries.
 */
public abstract class LogConfig {
}
