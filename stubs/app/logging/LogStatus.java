package app.logging;

/**
 * Stand-in for QosTier of transport-backend-cct (whose classes there extend its own types, not the
 * copies in app/logging that the app calls): the status of a {@link LogSession}.
 */
public enum LogStatus {
}
