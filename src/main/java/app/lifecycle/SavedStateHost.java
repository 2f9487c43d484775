package app.lifecycle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import android.app.Fragment;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headless platform fragment that holds LifecycleCallbacks by tag and passes its lifecycle on to
 * them. Its state is 0 before onCreate, then 1 created, 2 started, 3 resumed, 4 stopped and 5
 * destroyed; a callback registered after onCreate is brought up to it by SavedStateCallbackRunner.
 */
public final class SavedStateHost extends Fragment implements LifecycleCallbackHost {

  private final Map<String, LifecycleCallback> callbacks = new LinkedHashMap<>();
  private int state;
  private Bundle savedState;

  static int getState(SavedStateHost host) {
    return host.state;
  }

  static Bundle getSavedState(SavedStateHost host) {
    return host.savedState;
  }

  @Override
  public LifecycleCallback getCallback(String tag, Class clazz) {
    return (LifecycleCallback) clazz.cast(callbacks.get(tag));
  }

  @Override
  public void registerCallback(String tag, LifecycleCallback callback) {
    callbacks.put(tag, callback);
    if (state > 0) {
      new Handler(Looper.getMainLooper()).post(new SavedStateCallbackRunner(this, callback, tag));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    state = 1;
    savedState = savedInstanceState;
    for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
      entry.getValue().onCreate(savedInstanceState != null ? savedInstanceState.getBundle(entry.getKey()) : null);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    state = 2;
    for (LifecycleCallback callback : callbacks.values()) {
      callback.onStart();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    state = 3;
    for (LifecycleCallback callback : callbacks.values()) {
      callback.onResume();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    for (LifecycleCallback callback : callbacks.values()) {
      callback.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
      Bundle bundle = new Bundle();
      entry.getValue().onSaveInstanceState(bundle);
      outState.putBundle(entry.getKey(), bundle);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    state = 4;
    for (LifecycleCallback callback : callbacks.values()) {
      callback.onStop();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    state = 5;
    for (LifecycleCallback callback : callbacks.values()) {
      callback.onDestroy();
    }
  }
}
