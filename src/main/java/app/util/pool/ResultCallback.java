package app.util.pool;

/**
 * Receives the result of a task that ran elsewhere; the font loader hands each waiting request
 * its query's result through it.
 */
public interface ResultCallback {
    void onResult(Object result);
}
