package app.logging;

/**
 * Stand-in for QosTier of transport-backend-cct (not on the class path): the status of a
 * {@link LogSession}.
 */
public enum LogStatus {
}
