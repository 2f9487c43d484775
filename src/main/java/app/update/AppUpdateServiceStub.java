/*
 * Turns a raw IBinder into an AppUpdateService. A null binder gives null, a binder whose
 * queryLocalInterface returns an AppUpdateService is used directly, and any other binder is
 * wrapped in AppUpdateServiceProxy.
 */
package app.update;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AppUpdateServiceStub extends CallbackStub implements AppUpdateService {
   public static AppUpdateService asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
         return queryLocalInterface instanceof AppUpdateService ? (AppUpdateService)queryLocalInterface : new AppUpdateServiceProxy(binder);
      }
   }

   protected AppUpdateServiceStub() {
      super(null);
   }
}
