/*
 * Client view of the remote update service: each call names the package, passes a parameter Bundle
 * and supplies the callback that receives the answer.
 */
package app.update;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AppUpdateService extends IInterface {
   void getAppUpdateInfo(String packageName, Bundle params, AppUpdateCallback callback) throws RemoteException;

   void completeUpdate(String packageName, Bundle params, AppUpdateCallback callback) throws RemoteException;
}
