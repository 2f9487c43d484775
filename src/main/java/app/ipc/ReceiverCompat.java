/*
 * Registers a broadcast receiver, passing an explicit flag argument when SdkVersion.isAtLeastT
 * reports a newer platform and using the two-argument call otherwise.
 */
package app.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ReceiverCompat extends androidx.core.content.ContextCompat {
    public static Intent registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (!SdkVersion.isAtLeastT()) {
            return context.registerReceiver(receiver, filter);
        }
        // Inside this branch the version check is already true, so the flag passed is always 2.
        return context.registerReceiver(receiver, filter, true != SdkVersion.isAtLeastT() ? 0 : 2);
    }
}
