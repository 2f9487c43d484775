/*
 * Base class for client-side binder proxies. A subclass obtains a request parcel that starts with
 * the interface token, writes its arguments, then calls transact or transactOneway. transact waits
 * for a reply and rethrows any exception the remote side wrote. transactOneway sends without a
 * reply. Both recycle the data parcel, so callers must not touch it afterwards.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteInterfaceProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteInterfaceProxy(IBinder delegate, String descriptor) {
        this.binder = delegate;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The token must match the descriptor the receiving stub enforces, or the remote side
        // rejects the call.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected final void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            // readException rethrows an exception the remote side wrote into the reply, before the
            // reply is recycled.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    protected final void transactOneway(int code, Parcel data) {
        try {
            try {
                // Flag 1 marks the call as one-way, so no reply parcel is passed and the call does
                // not wait.
                this.binder.transact(code, data, null, 1);
            } finally {
                data.recycle();
            }
        } catch (Throwable thrown) {
            // The checked RemoteException from transact is rethrown unchanged without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
