package app.noop;

/**
 * Supplies the executor for a closeable's work; EmptyCloseable.obtain ignores it.
 */
public interface ExecutorProvider {
}
