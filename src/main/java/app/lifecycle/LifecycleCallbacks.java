package app.lifecycle;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The LifecycleCallbacks that a headless host fragment (SavedStateHost, SavedStateFragmentHost)
 * holds by tag, and the lifecycle state it has reached: 0 before onCreate, then 1 created,
 * 2 started, 3 resumed, 4 stopped and 5 destroyed. The host passes each step on to them here.
 */
final class LifecycleCallbacks {

  private final Map<String, LifecycleCallback> callbacks = new LinkedHashMap<>();
  int state;
  Bundle savedState;

  LifecycleCallback get(String tag, Class clazz) {
    return (LifecycleCallback) clazz.cast(callbacks.get(tag));
  }

  /** Returns true when the host is past onCreate, so the new callback must be brought up to it. */
  boolean register(String tag, LifecycleCallback callback) {
    callbacks.put(tag, callback);
    return state > 0;
  }

  void onCreate(Bundle savedInstanceState) {
    state = 1;
    savedState = savedInstanceState;
    for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
      entry.getValue().onCreate(savedInstanceState != null ? savedInstanceState.getBundle(entry.getKey()) : null);
    }
  }

  void onStart() {
    state = 2;
    for (LifecycleCallback callback : callbacks.values()) {
      callback.onStart();
    }
  }

  void onResume() {
    state = 3;
    for (LifecycleCallback callback : callbacks.values()) {
      callback.onResume();
    }
  }

  void onActivityResult(int requestCode, int resultCode, Intent data) {
    for (LifecycleCallback callback : callbacks.values()) {
      callback.onActivityResult(requestCode, resultCode, data);
    }
  }

  void onSaveInstanceState(Bundle outState) {
    for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
      Bundle bundle = new Bundle();
      entry.getValue().onSaveInstanceState(bundle);
      outState.putBundle(entry.getKey(), bundle);
    }
  }

  void onStop() {
    state = 4;
    for (LifecycleCallback callback : callbacks.values()) {
      callback.onStop();
    }
  }

  void onDestroy() {
    state = 5;
    for (LifecycleCallback callback : callbacks.values()) {
      callback.onDestroy();
    }
  }
}
