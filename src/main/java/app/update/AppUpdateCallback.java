/*
 * Callback interface through which the update service returns result Bundles for info and
 * completion requests.
 */
package app.update;

import android.os.Bundle;
import android.os.IInterface;

public interface AppUpdateCallback extends IInterface {
   void onUpdateInfo(Bundle data);

   void onCompleteUpdate(Bundle data);
}
