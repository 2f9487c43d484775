/*
 * When run, reports a failure to the LoadState's listener, passing a ConnectionResult built from
 * status code 4.
 */
package app.lifecycle;

import com.google.android.gms.common.ConnectionResult;

final class FailureNotifier implements Runnable {
  final LoadState loadState;

  FailureNotifier(LoadState manager) {
    this.loadState = manager;
  }

  @Override
  public final void run() {
    LoadState.getListener(loadState).onFailure(new ConnectionResult(4));
  }

}
