/*
 * Client-side base for a Binder proxy. Subclasses build a request parcel stamped with the fixed
 * interface descriptor and send it through the wrapped IBinder with a transaction code. They get
 * back a reply that has already been checked for a remote exception. The request parcel is
 * recycled here, but the reply belongs to the caller, who must recycle it.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AbstractProxy implements IInterface {
    private final IBinder remote;

    private final String descriptor;

    protected AbstractProxy(IBinder binder, String str) {
        this.remote = binder;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel createParcelWithToken() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    protected final Parcel transactAndRead(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply, so callers only read
            // data from a successful reply.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
