package app.logging;

/**
 * The status of a {@link LogSession}.
 */
public enum LogStatus {
}
