/*
 * Callback pair for a remote-config update: onResult receives the ConfigUpdate, and onError
 * receives the FirebaseRemoteConfigException.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public interface ConfigCallback {
    void onResult(ConfigUpdate result);
    void onError(FirebaseRemoteConfigException exception);
}
