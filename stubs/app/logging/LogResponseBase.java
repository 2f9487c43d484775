package app.logging;

/**
 * Stand-in for LogResponse of transport-backend-cct (whose classes there extend its own types, not
 * the copies in app/logging that the app calls): the answer to a log request: how long to wait
 * before the next one.
 */
public abstract class LogResponseBase {

    public abstract long getNextRequestWaitMillis();
}
