/*
 * Callback that reports an error with a level and message, and answers whether a given level
 * should be retried.
 */
package paging.state;

public interface LogSink {
   void logError(int level, String message, Throwable error);

   boolean shouldRetry(int level);
}
