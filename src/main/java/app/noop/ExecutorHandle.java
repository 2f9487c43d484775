package app.noop;

/**
 * The executor a closeable would run its work on; EmptyCloseable runs none.
 */
public interface ExecutorHandle {
}
