/*
 * Captures a LoadState and a LifecycleResult so that running it later hands both to
 * LoadState.dispatch.
 */
package app.lifecycle;

import result.LifecycleResult;

final class CallbackDispatcher implements Runnable {
  final LoadState loadState;
  final LifecycleResult lifecycleResult;

  CallbackDispatcher(LoadState manager, LifecycleResult lifecycleResult) {
    this.loadState = manager;
    this.lifecycleResult = lifecycleResult;
  }

  @Override
  public final void run() {
    LoadState.dispatch(loadState, lifecycleResult);
  }
}
