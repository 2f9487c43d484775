package result;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Play services' sign-in response: the ConnectionResult a sign-in ended with.
 */
public final class LifecycleResult {

  private final ConnectionResult connectionResult;

  public LifecycleResult(ConnectionResult connectionResult) {
    this.connectionResult = connectionResult;
  }

  public ConnectionResult getConnectionResult() {
    return connectionResult;
  }
}
