/*
 * Server-side binder base. It registers itself under an interface descriptor and checks that
 * descriptor on incoming user transactions before handing them to the subclass's dispatchTransact.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface {
    protected abstract boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags);

    protected RemoteStub(String str) {
        // Attaching this object under the descriptor lets local callers resolve the interface
        // without going through a proxy.
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range are system transactions handled by Binder first.
        if (code <= 16777215) {
            // enforceInterface throws if the caller's token differs, so mismatched requests never
            // reach dispatchTransact.
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            // A system code that Binder did not handle falls through to dispatchTransact without a
            // token check.
            return true;
        }
        return dispatchTransact(code, data, reply, flags);
    }
}
