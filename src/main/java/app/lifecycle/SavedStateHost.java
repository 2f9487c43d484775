/*
 * Same forwarding host as SavedStateFragmentHost, but built on the platform android.app.Fragment.
 * Every override calls super and then hands the step to its LifecycleCallbacks record, which moves
 * the state forward and calls each callback in the order they were added.
 */
package app.lifecycle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import android.app.Fragment;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Headless platform fragment that holds LifecycleCallbacks by tag and passes its lifecycle on to
 * them (LifecycleCallbacks); a callback registered after onCreate is brought up to it by
 * SavedStateCallbackRunner.
 */
public final class SavedStateHost extends Fragment implements LifecycleCallbackHost {

  private final LifecycleCallbacks callbacks = new LifecycleCallbacks();

  /**
   * Read by SavedStateCallbackRunner to see how far the host has got and which saved Bundle
   * onCreate received.
   */
  static int getState(SavedStateHost host) {
    return host.callbacks.state;
  }

  static Bundle getSavedState(SavedStateHost host) {
    return host.callbacks.savedState;
  }

  @Override
  public LifecycleCallback getCallback(String tag, Class clazz) {
    return callbacks.get(tag, clazz);
  }

  @Override
  public void registerCallback(String tag, LifecycleCallback callback) {
    if (callbacks.register(tag, callback)) {
      // Posted rather than run directly, so the new callback catches up after registerCallback has
      // returned.
      new Handler(Looper.getMainLooper()).post(new SavedStateCallbackRunner(this, callback, tag));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    callbacks.onCreate(savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
    callbacks.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    callbacks.onResume();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results are forwarded to every registered callback, with no filtering by request code.
    callbacks.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    callbacks.onSaveInstanceState(outState);
  }

  @Override
  public void onStop() {
    super.onStop();
    callbacks.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    callbacks.onDestroy();
  }
}
