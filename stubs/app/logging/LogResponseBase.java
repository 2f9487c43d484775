package app.logging;

/**
 * Stand-in for LogResponse of transport-backend-cct (not on the class path): the answer to a log
 * request: how long to wait before the next one.
 */
public abstract class LogResponseBase {

    public abstract long getNextRequestWaitMillis();
}
