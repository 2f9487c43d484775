/*
 * Base class for client-side binder proxies. newParcel obtains a Parcel already stamped with the
 * fixed interface token. Subclasses write their arguments into it, then transact sends it and
 * recycles it whether the call succeeds or throws.
 */
package app.update;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AbstractServiceProxy implements IInterface {
   private final IBinder binder;
   private final String descriptor;

   // The descriptor argument is ignored; the interface token is fixed.
   protected AbstractServiceProxy(IBinder remote, String descriptor) {
      this.binder = remote;
      this.descriptor = "com.google.android.play.core.appupdate.protocol.IAppUpdateService";
   }

   public final IBinder asBinder() {
      return this.binder;
   }

   protected final Parcel newParcel() {
      Parcel parcelObtain = Parcel.obtain();
      parcelObtain.writeInterfaceToken(this.descriptor);
      return parcelObtain;
   }

   // One-way call: no reply parcel is read.
   protected final void transact(int transactionCode, Parcel data) throws RemoteException {
      try {
         this.binder.transact(transactionCode, data, (Parcel)null, 1);
      } finally {
         // The parcel is recycled here, so callers must not use it after transact.
         data.recycle();
      }

   }
}
