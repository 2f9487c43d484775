/*
 * Sends AppUpdateService calls across a binder. Each method writes the package name, the params
 * Bundle via zzc.zzc and the callback binder in that order, then makes a one-way transaction.
 * Results therefore arrive later through the callback, not as return values.
 */
package app.update;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.appupdate.internal.zzc;

public final class AppUpdateServiceProxy extends AbstractServiceProxy implements AppUpdateService {
   AppUpdateServiceProxy(IBinder binder) {
      super(binder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
   }

   public final void getAppUpdateInfo(String packageName, Bundle params, AppUpdateCallback callback) throws RemoteException {
      Parcel parcel = this.newParcel();
      parcel.writeString(packageName);
      zzc.zzc(parcel, params);
      // The callback is cast to IBinder, so a callback that is not itself a binder fails with
      // ClassCastException; AppUpdateCallbackStub subclasses qualify.
      parcel.writeStrongBinder((IBinder)callback);
      this.transact (2, parcel);
   }

   public final void completeUpdate(String packageName, Bundle params, AppUpdateCallback callback) throws RemoteException {
      Parcel parcel = this.newParcel();
      parcel.writeString(packageName);
      zzc.zzc(parcel, params);
      parcel.writeStrongBinder((IBinder)callback);
      this.transact (3, parcel);
   }
}
