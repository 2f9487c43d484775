package app.logging;

/**
 * The answer to a log request: how long to wait before the next one.
 */
public abstract class LogResponseBase {

    public abstract long getNextRequestWaitMillis();
}
