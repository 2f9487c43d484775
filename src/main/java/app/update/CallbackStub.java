/*
 * Base class for local binder objects. The constructor attaches this object under the callback
 * interface token. onTransact checks that token on each application-level call and then hands the
 * parcel to onTransactCallback, which subclasses implement.
 */
package app.update;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CallbackStub extends Binder implements IInterface {
   protected CallbackStub(String descriptor) {
      this.attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
   }

   public final IBinder asBinder() {
      return this;
   }

   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above 0xFFFFFF are system transactions handled by Binder itself.
      if (code > 16777215) {
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // enforceInterface throws SecurityException when the caller's token differs, so a
         // mismatched call never reaches onTransactCallback.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      // System codes that Binder did not handle also fall through to onTransactCallback.
      return this.onTransactCallback(code, data, reply, flags);
   }

   protected abstract boolean onTransactCallback(int code, Parcel data, Parcel reply, int flags);
}
