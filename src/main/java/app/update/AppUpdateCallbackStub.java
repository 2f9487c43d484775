/*
 * Receives incoming calls on the callback binder and turns them into onUpdateInfo or
 * onCompleteUpdate calls for subclasses.
 */
package app.update;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.play.core.appupdate.internal.zzc;

public abstract class AppUpdateCallbackStub extends CallbackStub implements AppUpdateCallback {
   public AppUpdateCallbackStub() {
      super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
   }

   protected final boolean onTransactCallback(int code, Parcel data, Parcel reply, int flag) {
      switch (code) {
         // Code 2 matches the code AppUpdateServiceProxy sends for getAppUpdateInfo, and 3 the one
         // for completeUpdate. Any other code returns false so the caller sees it as unhandled.
         case 2: {
            Bundle bundle = (Bundle) zzc.zza(data, Bundle.CREATOR);
            zzc.zzb(data);
            this.onUpdateInfo (bundle);
            return true;
         }
         case 3: {
            Bundle bundle = (Bundle) zzc.zza(data, Bundle.CREATOR);
            zzc.zzb(data);
            this.onCompleteUpdate (bundle);
            return true;
         }
         default:
            return false;
      }
   }
}
