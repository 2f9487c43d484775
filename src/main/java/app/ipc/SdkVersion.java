/*
 * Tells whether the device runs API level 33 or newer.
 */
package app.ipc;

import android.os.Build;

abstract class SdkVersion {

    static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
