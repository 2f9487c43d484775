/*
 * Stand-in for Firebase Remote Config's exception (the library is not served here): the type that
 * app.remoteconfig.ConfigCallback hands a failure in.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
}
