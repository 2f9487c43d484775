/*
 * Binder interface with one one-way call that carries an int result code and an optional Bundle
 * across processes. ResultReceiverStub is the receiving side: it registers itself under DESCRIPTOR
 * and unpacks call code 1 in onTransact. asInterface wraps a binder. It returns the local stub
 * when that stub lives in this process, and otherwise a ResultReceiverProxy, which parcels the
 * arguments in the layout onTransact reads.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    /**
     * Built by replacing each '$' with '.'. Sender and receiver must agree on this value, since
     * enforceInterface checks the token the proxy writes.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    abstract class ResultReceiverStub extends Binder implements IResultReceiver {
        public ResultReceiverStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IResultReceiver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A same-process binder returns the stub itself, so calls skip parceling.
            if (localInterface == null || !(localInterface instanceof IResultReceiver)) {
                return new ResultReceiverProxy(binder);
            }
            return (IResultReceiver) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Call codes 1 through 16777215 must carry the interface token. Code 1598968902 only
            // asks for the descriptor, which is written into reply.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            }
            switch (code) {
                case 1:
                    // Reads the int, then the null marker and the Bundle, in the order the proxy
                    // writes them.
                    onReceiveResult(data.readInt(), (Bundle) ParcelHelper.readNullableParcelable(data, Bundle.CREATOR));
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class ResultReceiverProxy implements IResultReceiver {
            private IBinder remote;

            ResultReceiverProxy(IBinder binder) {
                remote = binder;
            }

            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                // writes the same layout that onTransact reads for code 1
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply, so the caller does not wait for the receiver
                    // to finish.
                    remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    // the receiving side is gone, the result is dropped
                } finally {
                    data.recycle();
                }
            }
        }
    }

    abstract class ParcelHelper {
        private static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
            // A marker of 0 means null, and any other value means the parcelable follows.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }
    }

    void onReceiveResult(int resultCode, Bundle resultData);
}
