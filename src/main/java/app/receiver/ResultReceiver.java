/*
 * Parcelable result callback that travels between processes as a binder. The sending side creates
 * a RemoteResultCallback stub on the first writeToParcel and writes its binder. The receiving side
 * rebuilds the object with a proxy from asInterface. Incoming results are posted to handler when
 * one is set, and otherwise run on the calling thread. Both paths end in onReceiveResult.
 */
package app.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator() {
        @Override
        public ResultReceiver createFromParcel(Parcel parcel) {
            return new ResultReceiver(parcel);
        }

        @Override
        public ResultReceiver[] newArray(int i) {
            return new ResultReceiver[i];
        }
    };
    final boolean local;
    final Handler handler;
    IResultReceiver remote;

    ResultReceiver(Parcel parcel) {
        local = false;
        handler = null;
        // A null binder gives a null remote, since asInterface returns null for it.
        remote = IResultReceiver.ResultReceiverStub.asInterface(parcel.readStrongBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected void onReceiveResult(int i, Bundle bundle) {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Synchronized so that concurrent writes create only one stub and every parcel carries the
        // same binder.
        synchronized (this) {
            if (remote == null) {
                remote = new RemoteResultCallback();
            }
            parcel.writeStrongBinder(remote.asBinder());
        }
    }

    class RemoteResultCallback extends IResultReceiver.ResultReceiverStub {
        @Override
        public void onReceiveResult(int i, Bundle bundle) {
            ResultReceiver resultReceiver = ResultReceiver.this;
            Handler handler = resultReceiver.handler;
            if (handler != null) {
                handler.post(resultReceiver.new ResultRunnable(i, bundle));
            } else {
                resultReceiver.onReceiveResult(i, bundle);
            }
        }
    }

    class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int i, Bundle bundle) {
            resultCode = i;
            resultData = bundle;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }
}
