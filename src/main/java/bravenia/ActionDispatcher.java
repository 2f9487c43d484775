/*
 * Wraps one TelemetryData value as a RemoteCall. When accept runs, it passes that value to the
 * client's bound service and then completes the task with a null result.
 */
package bravenia;

import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.service.zai;
import com.google.android.gms.common.internal.service.zap;
import com.google.android.gms.tasks.TaskCompletionSource;
import android.os.RemoteException;

/** play-services-base's telemetry log call: hands the data to the client's service, then completes the task. */
public final class ActionDispatcher implements RemoteCall {
    public final TelemetryData delegate;

    public ActionDispatcher(TelemetryData delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void accept(Object client, Object completion) throws RemoteException {
        // The casts expect a zap client whose getService returns a zai, and a
        // TaskCompletionSource. If zae throws RemoteException, setResult is skipped and the task
        // stays incomplete.
        BaseGmsClient serviceClient = (zap) client;
        TaskCompletionSource completionSource = (TaskCompletionSource) completion;
        ((zai) serviceClient.getService()).zae(this.delegate);
        completionSource.setResult(null);
    }
}
