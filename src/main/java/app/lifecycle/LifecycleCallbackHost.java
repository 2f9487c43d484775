/*
 * Abstracts a host that exposes its Activity, stores LifecycleCallback objects by tag and starts
 * activities for a result.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleCallbackHost {

  Activity getActivity();

  LifecycleCallback getCallback(String tag, Class clazz);

  void startActivityForResult(Intent intent, int requestCode);

  void registerCallback(String tag, LifecycleCallback callback);
}
