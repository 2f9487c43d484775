package app.lifecycle;

import com.google.android.gms.common.ConnectionResult;

import result.LifecycleResult;

/**
 * Stand-in for Play services' sign-in coordinator: it only hands a finished sign-in to its
 * listener. No sign-in service stands behind it, so a result is passed on as the failure it
 * carries.
 */
public class LoadState {

  public interface Listener {
    void onFailure(ConnectionResult result);
  }

  private final Listener listener;

  public LoadState(Listener listener) {
    this.listener = listener;
  }

  static Listener getListener(LoadState loadState) {
    return loadState.listener;
  }

  static void dispatch(LoadState loadState, LifecycleResult result) {
    loadState.listener.onFailure(result.getConnectionResult());
  }
}
