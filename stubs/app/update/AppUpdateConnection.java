package app.update;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for Play app-update's service connection, which is not public there: hands the update
 * service's binder to its manager when it connects, and resets the manager when it goes away.
 */
final class AppUpdateConnection implements ServiceConnection {
   final ConnectionManager manager;

   AppUpdateConnection(ConnectionManager manager) {
      this.manager = manager;
   }

   @Override
   public void onServiceConnected(ComponentName name, IBinder binder) {
      new ServiceConnectedTask(this, binder).run();
   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
      new ResetConnectionTask(this).run();
   }
}
