package app.noop;

import java.io.Closeable;

public final class EmptyCloseable implements Closeable {
  /**
   * There is one shared instance. obtain ignores its arguments and returns it, and close does
   * nothing, so closing repeatedly is harmless.
   */
  private static final EmptyCloseable EMPTY = new EmptyCloseable(false, null);

  private EmptyCloseable(boolean useMainThread, ExecutorHandle executor) {
    //nothing to do here
  }

  public static EmptyCloseable obtain(boolean useMainThread, ExecutorProvider executor) {
    //return noop
    return EMPTY;
  }

  @Override
  public final void close() {
    // nothing to do
  }
}
