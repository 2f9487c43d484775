/*
 * Brings a LifecycleCallback in line with a SavedStateFragmentHost by calling its lifecycle
 * methods in order, each gated by a threshold on the host's numeric state. State 2, for example,
 * yields only onCreate and onStart, while state 4 also runs onResume and onStop.
 */
package app.lifecycle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

final class SavedStateFragmentCallbackRunner implements Runnable {
  final SavedStateFragmentHost fragmentHost;
  final LifecycleCallback callback;
  final String tag;

  SavedStateFragmentCallbackRunner(SavedStateFragmentHost fragmentHost, LifecycleCallback callback, String tag) {
    this.fragmentHost = fragmentHost;
    this.callback = callback;
    this.tag = tag;
  }

  @Override
  public final void run() {
    // Replay every lifecycle step the host has already reached.
    if (SavedStateFragmentHost.getState(fragmentHost) > 0) {
      // Gets the bundle saved under this tag, or null when the host has none; a state of 0 skips
      // every call.
      callback.onCreate(SavedStateFragmentHost.getSavedState(fragmentHost) != null ? SavedStateFragmentHost.getSavedState(fragmentHost).getBundle(tag) : null);
    }
    if (SavedStateFragmentHost.getState(fragmentHost) >= 2) {
      callback.onStart();
    }
    if (SavedStateFragmentHost.getState(fragmentHost) >= 3) {
      callback.onResume();
    }
    if (SavedStateFragmentHost.getState(fragmentHost) >= 4) {
      callback.onStop();
    }
    if (SavedStateFragmentHost.getState(fragmentHost) >= 5) {
      callback.onDestroy();
    }
  }
}
